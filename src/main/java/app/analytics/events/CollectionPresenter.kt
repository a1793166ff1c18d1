/*
 * Binds a FilmsCollection to a collection card that shows its label, count and cover, and passes
 * clicks on the card to the click callback given to the constructor; unbinding clears the text,
 * the image and the listener.
 */
package app.analytics.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.data.realm.loadImage
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import kotlinx.android.synthetic.main.item_general_collections.view.*

class CollectionPresenter(@JvmField val click: (FilmsCollection) -> Unit) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_general_collections, parent, false)
        .let { ViewHolder(it) }
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Any failure while binding leaves the item as it is.
        try {
            val collection = item as FilmsCollection
            with(viewHolder.view) {
                nameTv.text = collection.label
                // A null torrentCount shows as "0".
                serialsCountTv.text = collection.torrentCount?.toString() ?: 0.toString()
                ivImage.loadImage(collection.frontPage, null, null)
                // The closure captures the collection from this bind, so onUnbindViewHolder must
                // remove it before the view is reused.
                setOnClickListener {
                    click(collection)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        with(viewHolder.view) {
            nameTv.text = null
            serialsCountTv.text = null
            ivImage.setImageDrawable(null)
            setOnClickListener(null)
        }
    }
}
