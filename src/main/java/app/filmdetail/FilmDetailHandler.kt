/*
 * Fills the film detail screen when a FilmDetail arrives, and can be passed wherever a
 * (FilmDetail?) -> Unit callback is expected. For a non-null film it adds an action item, loads
 * actors and seasons into the fragment's adapters and clears the view's foreground. It then
 * observes feedback to fill the reviews, and drops the series-related rows for a plain film. A
 * null film changes nothing.
 */
package app.filmdetail

import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.data.realm.observe
import app.filmdetail.AutoPlayReference as ActionItemHandler
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FilmDetail
import kotlinx.coroutines.launch

internal class FilmDetailHandler(
    private val fragment: FilmDetailFragment,
    private val lifecycleOwner: LifecycleOwner
) : (FilmDetail?) -> Unit {

    override fun invoke(film: FilmDetail?) {
        with(fragment) {
            if (film != null) {
                addActionItem(null, ActionItemHandler(fragment))
                with(actorsAdapter) {
                    setItems(film.actors, peopleDiffCallback)
                    // An empty actor list removes the whole actors row instead of showing it
                    // empty.
                    if (size() == 0) rowsAdapter.remove(actorsList)
                }

                val videoList = film.list
                if (videoList != null) {
                    // Prefers the season whose number matches the timeline's season, else the
                    // first in the list; e.g. timeline season 2 with seasons [1, 3] picks 1.
                    val season = videoList.firstOrNull { it.seasonNumber == film.timeline?.season }
                        ?: videoList.firstOrNull()

                    if (season == null) {
                        rowsAdapter.remove(seriesRow)

                    } else with(seasonsAdapter) {
                        // Cleared first so a repeated call does not duplicate the seasons.
                        clear()

                        // The chosen season is set on the presenter before the items are added, so
                        // it is already there when the buttons bind and set their check state.
                        val selectedPresenter = getPresenter(season) as SeasonsPresenter
                        selectedPresenter.selectedSeason = season

                        addAll(0, videoList)
                        bindSeries(season, season, null)
                    }
                }

                view?.foreground = ColorDrawable(requireContext().getColor(R.color.transparent))

                // Each emitted feedback value is submitted inside a coroutine in the owner's
                // lifecycle scope.
                lifecycleOwner.observe(viewModel.feedbackList) { feedbacks ->
                    lifecycleOwner.lifecycleScope.launch {
                        reviewsAdapter.submitData(feedbacks)
                    }
                }

                // Plain films keep no series, seasons or related rows.
                if (film.isFilm) {
                    rowsAdapter.remove(seriesRow)
                    rowsAdapter.remove(seasonsRow)
                    rowsAdapter.remove(relatedRow)
                }
            }
        }
    }
}
