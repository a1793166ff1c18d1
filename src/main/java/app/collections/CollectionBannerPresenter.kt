/*
 * Renders the collection banner card and runs its favorite toggle through callbacks from the
 * owner, so the presenter keeps no favorite state of its own. Binding fills the image, title and
 * description, and a click on the description passes its text to openDescription. A favorite click
 * first flips the state and then updates the button and the bound item. After that it sends the
 * add or delete request, and on failure repeats the same three steps to flip everything back.
 */
package app.collections

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.leanback.widget.Presenter
import app.data.realm.disableCheck
import app.data.realm.loadImageUrl
import com.google.android.material.textview.MaterialTextView
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FavoriteCollection
import innova.filmsclub.android.tv.ui.custom.CheckableImageButton
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer

class CollectionBannerPresenter(
    private val isFavorite: () -> Boolean,
    @JvmField
    val setFavorite: (Boolean) -> Unit,
    @JvmField
    val deleteFavoriteCollection: () -> Completable,
    @JvmField
    val addFavoriteCollection: () -> Single<FavoriteCollection>,
    @JvmField
    val openDescription: (String) -> Unit
) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_collection_banner,
            parent,
            false
        )
        // Both flags are set so that Leanback focus navigation, and touch mode as well, can land
        // on the card.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        if (item is CollectionBannerData) {
            val banner = viewHolder.view.findViewById<ImageView>(R.id.bannerIv)
            banner.loadImageUrl(item.img)
            viewHolder.view.findViewById<TextView>(R.id.titleTv).text = item.title
            viewHolder.view.findViewById<MaterialTextView>(R.id.descriptionTv).text =
                item.description
            // Each bind sets a new listener that replaces the old one, so a click always opens the
            // description of the item bound last.
            viewHolder.view.findViewById<MaterialTextView>(R.id.descriptionTv).setOnClickListener {
                openDescription(item.description)
            }
        }
        viewHolder.view.setOnFocusChangeListener { _, _ ->

        }
        val favoriteView = viewHolder.view.findViewById<CheckableImageButton>(R.id.addToFavoriteView)
        favoriteView.setChecked((item as CollectionBannerData).isFavorite)
        favoriteView.disableCheck()
        favoriteView.setOnClickListener {

            // `.also` applies to isFavorite() before the negation, so the log shows the old value:
            // if it was false, false is logged and setFavorite(true) is called.
            setFavorite(!(isFavorite()).also { Log.d("jojo", "$it") })
            favoriteView.setChecked(isFavorite())
            // The item's flag is kept in step so that a later rebind of this same item shows the
            // new state.
            item.isFavorite = isFavorite()
            val onError = Consumer<Throwable> { throwable ->
                Toast.makeText(
                    favoriteView.context,
                    "Err. message: ${throwable.message}",
                    Toast.LENGTH_SHORT
                ).show()
                setFavorite(!isFavorite())
                favoriteView.setChecked(isFavorite())
                item.isFavorite = isFavorite()
            }
            // The branch follows the state just set: true adds the collection to favorites and
            // false deletes it. Success does nothing because the UI was already updated.
            if (isFavorite())
                addFavoriteCollection().subscribe({}, onError)
            else
                deleteFavoriteCollection().subscribe({}, onError)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
