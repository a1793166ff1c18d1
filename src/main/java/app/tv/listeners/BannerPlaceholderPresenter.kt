/*
 * Leanback presenter that inflates a focusable banner placeholder without attaching it to the
 * parent. Binding sets NoOpFocusListener.instance as the focus listener. Unbinding clears both the
 * click and focus listeners, so a recycled view keeps no handler from its previous binding.
 */
package app.tv.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import innova.filmsclub.android.tv.R

class BannerPlaceholderPresenter : Presenter() {
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        viewHolder.view.onFocusChangeListener = NoOpFocusListener.instance
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_general_banner_placeholder, parent, false)
            .apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
            .let { Presenter.ViewHolder(it) }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        with(viewHolder.view) {
            setOnClickListener(null)
            onFocusChangeListener = null
        }
    }
}
