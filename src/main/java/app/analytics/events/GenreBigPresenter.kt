/*
 * Binds a GenreView to a large genre tile that shows only an icon picked by the genre's id, and
 * turns a click into a FilterByType built from the genre's name. Items of any other type are
 * skipped, and the view is left as it was. Unbinding clears the icon and the listener so that
 * reused tiles hold no old genre.
 */
package app.analytics.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.films.home.FilterByType
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.GenreView
import kotlinx.android.synthetic.main.item_general_genre_big.view.*

class GenreBigPresenter(@JvmField val click: (FilterByType) -> Unit) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_general_genre_big, parent, false)
        .let { ViewHolder(it) }
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (item as? GenreView)?.let { genre ->
            with(viewHolder.view) {
                // Each listed id picks its own big icon. Every other id falls through to
                // ic_genre_realtv_big, including 25 and 46, which GenrePresenter maps explicitly,
                // so an unknown id still shows an image.
                img.setImageResource(when (genre.id) {
                    3 -> R.mipmap.ic_genre_anime_big
                    20 -> R.mipmap.ic_genre_music_big
                    39 -> R.mipmap.ic_genre_western_big
                    8 -> R.mipmap.ic_genre_detective_big
                    34 -> R.mipmap.ic_genre_fantasy_big
                    7 -> R.mipmap.ic_genre_war_big
                    41 -> R.mipmap.ic_genre_criminal_big
                    11 -> R.mipmap.ic_genre_documental_big
                    45 -> R.mipmap.ic_genre_drama_big
                    21 -> R.mipmap.ic_genre_animation_big
                    24 -> R.mipmap.ic_genre_adventure_big
                    4 -> R.mipmap.ic_genre_bio_big
                    28 -> R.mipmap.ic_genre_sport_big
                    38 -> R.mipmap.ic_genre_comedy_big
                    27 -> R.mipmap.ic_genre_family_big
                    5 -> R.mipmap.ic_genre_shooter_big
                    17 -> R.mipmap.ic_genre_short_big
                    19 -> R.mipmap.ic_genre_melodram_big
                    44 -> R.mipmap.ic_genre_triller_big
                    14 -> R.mipmap.ic_genre_history_big
                    13 -> R.mipmap.ic_genre_game_big
                    22 -> R.mipmap.ic_genre_musical_big
                    32 -> R.mipmap.ic_genre_fantastic_big
                    43 -> R.mipmap.ic_genre_horror_big
                    29 -> R.mipmap.ic_genre_talkshow_big
                    else -> R.mipmap.ic_genre_realtv_big
                })
                setOnClickListener {
                    // Only the genre's name goes into the filter, with 0 and false as the other
                    // two arguments; the id is used only to pick the icon.
                    click.invoke(FilterByType(0, genre.name, false))
                }
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        with(viewHolder.view) {
            img.setImageDrawable(null)
            setOnClickListener(null)
        }
    }
}
