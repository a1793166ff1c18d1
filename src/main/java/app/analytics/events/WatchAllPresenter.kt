/*
 * Draws the "watch all" tile in a Leanback row. The title given to the constructor is written once
 * when the view is created, since it belongs to the presenter rather than to any item. A null
 * title keeps the layout's own text. Each bind attaches a GenreItemClickListener built from this
 * presenter and the FilterByType item, other item types get no listener, and unbind removes it.
 */
package app.analytics.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.films.home.FilterByType
import innova.filmsclub.android.tv.R
import kotlinx.android.synthetic.main.item_general_watch_all.view.*
import app.analytics.events.GenreItemClickListener as onItemClick

class WatchAllPresenter(
    val click: (FilterByType) -> Unit,
    private val title: String? = null
) : Presenter() {
    /**
     * For callers passing only the click handler as a trailing lambda.
     */
    constructor(click: (FilterByType) -> Unit) : this(click, null)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_general_watch_all, parent, false).apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
        title?.let {
            view.nameTv.text = title
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (item as? FilterByType)?.let { viewHolder.view.setOnClickListener(onItemClick(this, it)) }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.apply {
            view.setOnClickListener(null)
        }
    }
}
