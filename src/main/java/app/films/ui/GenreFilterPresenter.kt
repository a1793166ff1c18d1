/*
 * Renders one leanback row item, a list of genres, as wrapping chips in a FlexboxLayout.
 * onCreateViewHolder builds the empty wrapping container. onBindViewHolder appends the optional
 * ALL, SERIAL and FILM chips first and then one chip per genre. onUnbindViewHolder removes every
 * chip, so each bind starts from an empty layout. The ALL chip is kept in allGenreView.
 */
package app.films.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Presenter.ViewHolder
import app.films.home.FilterByType
import app.data.realm.applyTint
import app.data.realm.dp
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.GenreView
import kotlinx.android.synthetic.main.item_all_serials_genre.view.*

class GenreFilterPresenter(
    private val showDefaults: Boolean,
    val openFilters: (FilterByType) -> Unit
) : Presenter() {

    // Holds the last ALL chip built by addFilterChip; it changes only when showDefaults is true
    // and stays set after unbind.
    var allGenreView: View? = null

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val root = viewHolder.view as FlexboxLayout
        // Unchecked cast: a non-list item throws ClassCastException here, while a list of other
        // element types fails only when an element's name is read.
        val items = item as List<GenreView>
        val inflater = LayoutInflater.from(root.context)

        // Default chips come first, so with showDefaults a two-genre list yields five chips: ALL,
        // SERIAL, FILM, then the two genres.
        if (showDefaults) {
            addFilterChip(inflater, root, FilterType.ALL)
            addFilterChip(inflater, root, FilterType.SERIAL)
            addFilterChip(inflater, root, FilterType.FILM)
        }

        items.forEach { genre ->
            with(inflater.inflate(R.layout.item_all_serials_genre, null)) {
                textTv.text = genre.name
                // A genre without a name is shown as a loading placeholder
                if (textTv.text.isBlank()) {
                    shimmerView.showShimmer(true)
                    shimmerView.startShimmer()
                } else {
                    shimmerView.stopShimmer()
                    shimmerView.hideShimmer()
                }

                applyTint(TintBackgroundSetter)
                setOnClickListener(TextClickListener(this@GenreFilterPresenter))
                root.addView(this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return FlexboxLayout(parent.context).apply {
            flexWrap = FlexWrap.WRAP
            layoutParams = FlexboxLayout.LayoutParams(dp(861F), ViewGroup.LayoutParams.WRAP_CONTENT)
            // Width is fixed at dp(861F) and height wraps, so chips flow onto as many lines as
            // needed; FOCUS_AFTER_DESCENDANTS lets the container take focus only when no chip
            // wants it.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }.let(::ViewHolder)
    }

    // Needed because binding only appends: without this a rebound holder would show its chips
    // twice.
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder.view as FlexboxLayout).removeAllViews()
    }

    // Builds one fixed filter chip: its text is filter.label, it never shimmers, and the ALL chip
    // is stored in allGenreView before being added.
    private fun addFilterChip(
        inflater: LayoutInflater,
        root: FlexboxLayout,
        filter: FilterType
    ) {
        with(inflater.inflate(R.layout.item_all_serials_genre, null)) {
            textTv.text = filter.label
            shimmerView.stopShimmer()
            shimmerView.hideShimmer()
            applyTint(TintBackgroundSetter)
            setOnClickListener(TextClickListener(this@GenreFilterPresenter))

            if (FilterType.ALL == filter) {
                allGenreView = this
            }

            root.addView(this)
        }
    }
}
