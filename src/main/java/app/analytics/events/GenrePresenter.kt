/*
 * Binds a GenreView to a small genre tile with a name and an icon chosen by id, sends a
 * FilterByType built from the name on click, and reports each bind through trackGenre. Items that
 * are not GenreView leave the view untouched. Unbinding clears the name, the icon and the listener
 * before the view is reused.
 */
package app.analytics.events

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.data.realm.trackGenre
import app.films.home.FilterByType
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.GenreView
import kotlinx.android.synthetic.main.item_general_genre.view.*

class GenrePresenter(@JvmField val click: (FilterByType) -> Unit) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_general_genre, parent, false)
        .let { ViewHolder(it) }
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (item as? GenreView)?.let { genre ->
            with(viewHolder.view) {
                // visualName is shown when it is present; otherwise the raw name is shown.
                nameTv.text = genre.visualName ?: genre.name
                // Unlike in GenreBigPresenter, ids 25 and 46 map to the realtv icon explicitly,
                // and any unlisted id gets ic_genre_all.
                img.setImageResource(when (genre.id) {
                    3 -> R.mipmap.ic_genre_anime
                    20 -> R.mipmap.ic_genre_music
                    39 -> R.mipmap.ic_genre_western
                    8 -> R.mipmap.ic_genre_detective
                    34 -> R.mipmap.ic_genre_fantasy
                    7 -> R.mipmap.ic_genre_war
                    41 -> R.mipmap.ic_genre_criminal
                    11 -> R.mipmap.ic_genre_documental
                    45 -> R.mipmap.ic_genre_drama
                    21 -> R.mipmap.ic_genre_animation
                    24 -> R.mipmap.ic_genre_adventure
                    4 -> R.mipmap.ic_genre_bio
                    28 -> R.mipmap.ic_genre_sport
                    38 -> R.mipmap.ic_genre_comedy
                    27 -> R.mipmap.ic_genre_family
                    5 -> R.mipmap.ic_genre_shooter
                    17 -> R.mipmap.ic_genre_short
                    19 -> R.mipmap.ic_genre_melodram
                    44 -> R.mipmap.ic_genre_triller
                    14 -> R.mipmap.ic_genre_history
                    13 -> R.mipmap.ic_genre_game
                    22 -> R.mipmap.ic_genre_musical
                    32 -> R.mipmap.ic_genre_fantastic
                    29 -> R.mipmap.ic_genre_talkshow
                    43 -> R.mipmap.ic_genre_horror
                    25 -> R.mipmap.ic_genre_realtv
                    46 -> R.mipmap.ic_genre_realtv
                    else -> R.mipmap.ic_genre_all
                })
                // Only the name reaches the filter; 0 and false fill the other two arguments.
                setOnClickListener {
                    click.invoke(FilterByType(0, genre.name, false))
                }
                // This runs on every bind, so a tile that is scrolled away and back is reported
                // again. The key joins the id and the name with no separator: id 20 and name "Abc"
                // give "20Abc".
                this@GenrePresenter.trackGenre(genre.id.toString() + genre.name)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        with(viewHolder.view) {
            nameTv.text = null
            img.setImageDrawable(null)
            setOnClickListener(null)
        }
    }
}
