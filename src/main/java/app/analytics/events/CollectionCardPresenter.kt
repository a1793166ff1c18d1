/*
 * Renders collection tiles for a Leanback row. Each view is inflated once and made focusable for
 * D-pad navigation. It is filled per item on bind and emptied on unbind, so a recycled view keeps
 * no text, image or click handler from its last collection. A collection whose id is -1 is drawn
 * as a placeholder tile. Any other collection gets its count, a remote image and a
 * CollectionTileClickListener built from this presenter and the collection.
 */
package app.analytics.events

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.data.realm.ViewUtils
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import kotlinx.android.synthetic.main.item_general_wide_collection.view.*

class CollectionCardPresenter(val click: (FilmsCollection) -> Unit) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_general_wide_collection, parent, false).apply {
                isFocusable = true
                isFocusableInTouchMode = true
            }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val collection = item as FilmsCollection
        val v = viewHolder.view
        v.nameTv.text = collection.label
        // The placeholder branch attaches no click listener.
        if (collection.id == -1) {
            // Gravity is set in both branches because a recycled view may still hold the other
            // branch's alignment.
            v.nameTv.gravity = Gravity.CENTER
            v.serialsCountTv.text = ""
            v.ivImage.setImageDrawable(
                v.context.getDrawable(R.drawable.bg_film_placeholder_horizontal)
            )
        } else {
            v.nameTv.gravity = Gravity.START
            // A null torrentCount is shown as "0".
            v.serialsCountTv.text = (collection.torrentCount ?: 0).toString()
            ViewUtils.loadImage(v.ivImage, collection.frontPage, null, null)
            v.setOnClickListener(
                CollectionTileClickListener(
                    this,
                    collection
                )
            )
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.apply {
            view.nameTv.text=null
            view.serialsCountTv.text=null
            view.ivImage.setImageDrawable(null)
            view.setOnClickListener(null)
        }
    }
}
