/*
 * Leanback presenter that inflates a focusable iwatch placeholder layout without attaching it to
 * the parent. Bind and unbind are empty, so every item looks the same and nothing on the view is
 * reset when it is recycled.
 */
package app.tv.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import innova.filmsclub.android.tv.R

class IwatchPlaceholderPresenter : Presenter() {
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_iwatch_iwatch_placeholder, parent, false)
            .apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
            .let { Presenter.ViewHolder(it) }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }
}
