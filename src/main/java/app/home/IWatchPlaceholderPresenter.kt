/*
 * Leanback presenter for the placeholder block: it inflates a card sized from the screen width,
 * fills it from an IWatchEmpty item and clears it on unbind. The watch button is shown, and the
 * card gets a focus listener, only when onWatchClick is given.
 */
package app.home

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.Presenter
import app.data.realm.ViewUtils
import innova.filmsclub.android.tv.R
import kotlinx.android.synthetic.main.item_iwatch_placeholder.view.*

/**
 * Презентер "заглушки" блока "Я смотрю"
 */
class IWatchPlaceholderPresenter(
    @JvmField val onWatchClick: (() -> Unit)?
) : Presenter() {
    // Clears the image, the texts and the click listener so that a recycled view keeps no content
    // or callback from its previous item.
    override fun onUnbindViewHolder(holder: ViewHolder) {
        with(holder.view) {
            ivImage.setImageDrawable(null)
            tvTitle.text = null
            tvSubtitle.text = null
            btnWatch.text = null
            btnWatch.setOnClickListener(null)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Any) {
        with(holder.view) {
            // Items of any other type leave the view untouched.
            if (item is IWatchEmpty) {
                ivImage.setImageResource(item.icon)
                tvTitle.setText(item.title)
                tvSubtitle.setText(item.desc)
                // Without a callback the button is hidden, but its text and listener are still
                // set.
                ViewUtils.setVisible(btnWatch, onWatchClick != null)
                btnWatch.setText(item.actionText)
                btnWatch.setOnClickListener { onWatchClick?.invoke() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_iwatch_placeholder, parent, false)

        // The view's context is cast to Activity to read the display size, so the parent must live
        // in an Activity context or the cast throws.
        val display = (view.context as Activity).windowManager.defaultDisplay
        val params = view.container.layoutParams as FrameLayout.LayoutParams
        // The card width is the display width minus 117 dp, converted to pixels by
        // ViewUtils.dpToPx.
        params.width = display.width - ViewUtils.dpToPx(117f)
        view.container.layoutParams = params

        view.isFocusable = true
        view.isFocusableInTouchMode = true
        // The focus listener is attached only when a click callback exists, in line with the
        // button's visibility.
        if (onWatchClick != null) view.setOnFocusChangeListener(WatchButtonFocusListener(view))
        return ViewHolder(view)
    }
}
