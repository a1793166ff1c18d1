/*
 * Leanback presenter for a generic placeholder card that inflates a focusable layout and ignores
 * the bound item. Unbinding clears only the click listener, so a click handler set on the view
 * elsewhere does not survive recycling.
 */
package app.tv.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import innova.filmsclub.android.tv.R

class GeneralPlaceholderPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_general_new_placeholder, parent, false)
            .apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
            .let { Presenter.ViewHolder(it) }
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        viewHolder.view.setOnClickListener(null)
    }
}
