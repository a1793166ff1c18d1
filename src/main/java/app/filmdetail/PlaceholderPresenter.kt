/*
 * Shows a fixed placeholder layout that carries no item data, so binding does nothing.
 */
package app.filmdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Presenter.ViewHolder
import innova.filmsclub.android.tv.R

class PlaceholderPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.new_serial_placeholder, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) { }

    /**
     * Removes any click listener that was set on the view elsewhere, so a recycled placeholder
     * does not keep an earlier action.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.view.setOnClickListener(null)
    }
}
