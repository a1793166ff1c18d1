/*
 * Binds a film to a banner card in a Leanback row: onCreateViewHolder inflates the banner layout,
 * onBindViewHolder fills in the name, year and genre, the ratings and the image, and wires the
 * click and focus listeners, and onUnbindViewHolder clears all of these so a recycled view shows
 * nothing left from an earlier film.
 */
package app.analytics.events

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.leanback.widget.Presenter
import app.data.realm.loadBannerImage
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import kotlinx.android.synthetic.main.item_general_banner.view.*
import kotlin.math.pow

class BannerPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_general_banner, parent, false)
        .let { ViewHolder(it) }
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // The cast throws if the row holds any other type, so this presenter's adapter must
        // contain only FilmsAllV21Serializer items.
        val film = item as FilmsAllV21Serializer
        viewHolder.view.bannerMainName.text = film.name
        viewHolder.view.bannerMainDescription.text = "${film.film.year} ${" "} ${film.film.genre}"
        viewHolder.view.bannerMainKinopoiskTv.text = film.kp
        Log.d("jojo", "${viewHolder.view.bannerMainKinopoiskTv.text}")
        viewHolder.view.bannerMainImdbTv.text = film.imdb
        // The average rating is cut to one decimal, not rounded: a quotient of 8.47 times 10 is
        // 84.7, toInt gives 84, and dividing by 10 gives "8.4".
        viewHolder.view.bannerMainfcTv.text = ((film.filmRating.rating / film.filmRating.amount) * (10f.pow(1))).toInt().div(10f.pow(1)).toString()
        viewHolder.view.img.loadBannerImage(film.bannerImage, null, null)

        // Opens the film card from whatever context the view has.
        viewHolder.view.setOnClickListener {
            BannerClickListener(viewHolder, film).onClick(it)
        }
        // This replaces any focus listener set earlier on this view with one that does nothing.
        viewHolder.view.setOnFocusChangeListener { _, _ -> }
    }


    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.view.bannerMainName.text = null
        viewHolder.view.bannerMainDescription.text = null
        viewHolder.view.bannerMainKinopoiskTv.text = null
        viewHolder.view.bannerMainImdbTv.text = null
        viewHolder.view.bannerMainfcTv.text = null
        viewHolder.view.img.setImageDrawable(null)
        viewHolder.view.setOnClickListener(null)
        viewHolder.view.setOnFocusChangeListener(null)
    }
}
