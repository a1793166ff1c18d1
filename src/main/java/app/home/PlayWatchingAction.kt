/*
 * Runs once a film's watching info has been fetched. It refreshes the fragment and then, if the
 * info and a context both exist, opens the player. The player data merges the fetched FilmWatching
 * with the selected film item.
 */
package app.home

import androidx.leanback.widget.Presenter
import app.data.realm.ViewUtils
import app.player.data.SharedPlayerData
import innova.filmsclub.android.tv.network.backmodels.base.FilmWatching
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.ui.activity.PlayerActivity
import innova.filmsclub.android.tv.utils.amplitude.properties.LaunchPlayerProperties

internal class PlayWatchingAction(
    private val fragment: CollectionsFragment,
    private val film: Pair<FilmsAllV21Serializer, Presenter.ViewHolder>
) : Function1<FilmWatching?, Unit> {
    override fun invoke(watching: FilmWatching?) {
        // The refresh comes first and also runs on null, so the screen updates even when no player
        // is opened.
        fragment.refresh()
        if (watching != null) {
            // fragment.context is null when the fragment is detached, and then nothing is
            // launched.
            val context = fragment.context
            if (context != null) {
                // The start position is the timeline time times 1000, so 95 becomes 95000. A
                // missing timeline gives 0, missing season and series give -1, a missing rating
                // gives 0 and a missing list gives no seasons. LaunchIntentAction lets the start
                // go through the fragment's startActivityForResult.
                PlayerActivity.start(
                    context,
                    SharedPlayerData(
                        filmId = watching.id,
                        filmName = watching.name,
                        currentPosition = (film.first.timelineInfo?.time ?: 0) * 1000,
                        season = watching.timeline?.season ?: -1,
                        series = watching.timeline?.series ?: -1,
                        rating = watching.rating ?: 0,
                        data = watching.list?.map { it.toPlayerSeason() } ?: emptyList(),
                        genres = ViewUtils.toGenreList(film.first.film.genre),
                        isFilm = film.first.isFilm,
                        maxAvailableQuality = film.first.maxAvailableQuality,
                        availableTo = film.first.availableTo
                    ),
                    LaunchPlayerProperties.LaunchPlayerFromProperty.I_WATCH,
                    film.first.slug,
                    fragment.viewModel.disposables,
                    fragment.viewModel.api,
                    LaunchIntentAction(fragment)
                )
            }
        }
    }
}
