/*
 * Leanback presenter for the wide-collection placeholder. The inflated view is focusable in normal
 * and touch mode, so the placeholder can still take focus. Bind and unbind are empty because the
 * item is never read.
 */
package app.tv.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import innova.filmsclub.android.tv.R

class WideCollectionPlaceholderPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_general_wide_collection_placeholder, parent, false)
            .apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
            .let { Presenter.ViewHolder(it) }
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }
}
