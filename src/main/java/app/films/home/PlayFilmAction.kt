/*
 * Callback run with the result of a watch request for a clicked film. It first clears the
 * fragment's pending play state. On a non-null result it stores the selected grid position in the
 * view model's pageRange and starts PlayerActivity. SharedPlayerData mixes fields from the
 * response (id, name, timeline, rating, seasons) with fields of the clicked film (resume time,
 * genres, quality, availability). The player is launched through StartIntentForResultAction so its
 * result returns to the fragment with the fragment's requestCode.
 */
package app.films.home

import androidx.leanback.widget.Presenter
import app.data.realm.toGenreList
import app.player.data.SharedPlayerData
import innova.filmsclub.android.tv.network.backmodels.base.FilmWatching
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.ui.activity.PlayerActivity
import innova.filmsclub.android.tv.utils.amplitude.properties.LaunchPlayerProperties

class PlayFilmAction(private val fragment: MainFragment, private val filmPair: Pair<FilmsAllV21Serializer, Presenter.ViewHolder>) : (FilmWatching?) -> Unit {
    /**
     * A null result only clears the loading state, and no player starts.
     */
    override fun invoke(it: FilmWatching?) {
        fragment.hideLoading()
        it?.apply {
            // The first value is the selected row of the vertical grid, and the second is always
            // 0.
            fragment.viewModel.pageRange = Pair(fragment.verticalGridView.selectedPosition, 0)
            // If the fragment has no context, nothing is launched. The resume position is the
            // timeline time multiplied by 1000, or 0 without a timeline. Season and series default
            // to -1, rating to 0, and the season list to empty.
            fragment.context?.let { context ->
                PlayerActivity.start(
                    context, SharedPlayerData(
                        filmId = id,
                        filmName = name,
                        currentPosition = filmPair.first.timelineInfo?.time?.times(1000) ?: 0,
                        season = timeline?.season ?: -1,
                        series = timeline?.series ?: -1,
                        rating = rating ?: 0,
                        data = list?.map { it.toPlayerSeason() } ?: emptyList(),
                        genres = filmPair.first.film.genre.toGenreList(),
                        isFilm = filmPair.first.isFilm,
                        maxAvailableQuality = filmPair.first.maxAvailableQuality,
                        availableTo = filmPair.first.availableTo
                    ),
                    LaunchPlayerProperties.LaunchPlayerFromProperty.MAIN,
                    filmPair.first.slug,
                    fragment.viewModel.requestDisposables,
                    fragment.viewModel.api, StartIntentForResultAction(fragment))
            }


        }
    }
}
