/*
 * Shows the empty-state card, with an icon, title and description taken from an IWatchEmpty item.
 * When the view is created, the card's container is widened to the display width minus a side
 * margin. That step casts the parent's context to Activity, so it fails for any other context.
 * Items of other types bind nothing, and unbind empties all three views.
 */
package app.analytics.events

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.Presenter
import app.data.realm.ViewUtils
import app.home.IWatchEmpty
import innova.filmsclub.android.tv.R
import kotlinx.android.synthetic.main.item_nofilms_title.view.*

class NoFilmsTitlePresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_nofilms_title, parent, false).apply {
                (context as Activity).windowManager.defaultDisplay.apply {
                    // The card spans the screen width minus a fixed side margin
                    val width = this.width - ViewUtils.dpToPx(117.0f)
                    val imgLp = container.layoutParams as FrameLayout.LayoutParams
                    // For example, on a display 1920 px wide where dpToPx(117.0f) yields 117 px,
                    // the container becomes 1803 px wide.
                    imgLp.width = width
                    // Reassigning layoutParams makes the view request a new layout with the
                    // changed width.
                    container.layoutParams = imgLp
                }
                isFocusable = true
                isFocusableInTouchMode = true
            }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val v = viewHolder.view
        if (item is IWatchEmpty) {
            v.ivImage.setImageResource(item.icon)
            v.tvTitle.text = item.title
            v.tvSubtitle.text = item.desc
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.apply {
            view.ivImage.setImageDrawable(null)
            view.tvTitle.text=null
            view.tvSubtitle.text = null
        }
    }
}
