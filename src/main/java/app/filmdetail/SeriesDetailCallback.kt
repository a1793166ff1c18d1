/*
 * Starts playback of one chosen series item through the fragment's observeSocket. Season, episode
 * and duration come from the SeriesList in the pair. The remaining arguments come from the view
 * model's current film detail.
 */
package app.filmdetail

import androidx.leanback.widget.Presenter
import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.SeriesList

class SeriesDetailCallback(
    private val seriesInfo: Pair<SeriesList, Presenter.ViewHolder>,
    private val fragment: FilmDetailFragment
) : () -> Unit{
    override fun invoke() {
        // Inside apply, this@run is the chosen SeriesList, while plain this is the film detail.
        seriesInfo.first.run {
            fragment.viewModel.filmDetail.value.apply {
                // Nothing happens if the film detail has not loaded when invoked.
                if (this != null) {
                    // No fallback season or episode is applied here. The duration becomes 0 when
                    // the item has no timelineInfo or time.
                    fragment.observeSocket(
                        type = this.id,
                        userId = this.name,
                        seasonNum = this@run.season,
                        episodeNum = this@run.series,
                        durationMillis = this@run.timelineInfo?.time ?: 0,
                        seasonsInfo = this.list?.map { it.toPlayerSeason(this.img) } ?: listOf(),
                        apiKey = this.myRating?.amount ?: 0,
                        genres = this.genre.map { it.name },
                        isMovie = this.isFilm,
                        maxQuality = this.maxAvailableQuality,
                        availableTo = this.availableTo
                    )
                }
            }
        }
    }

}
