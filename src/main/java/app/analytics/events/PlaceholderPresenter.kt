/*
 * Shows a fixed placeholder card: the view is inflated from the placeholder layout, and binding
 * and unbinding change nothing, so every item looks the same whatever its type or content.
 */
package app.analytics.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection

class PlaceholderPresenter(private val click: (FilmsCollection) -> Unit) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_general_collections_placeholder, parent, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Не нужно ничего делать — это просто заглушка
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
