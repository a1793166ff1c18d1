/*
 * Starts playback through the fragment's observeSocket with the film detail the view model holds
 * when the callback is invoked. Season and episode fall back through the timeline, then the first
 * list entry, then 1.
 */
package app.filmdetail

class FilmDetailCallback(private val fragment: FilmDetailFragment) : () -> Unit {

    override operator fun invoke() {
        // The value is read at call time, so the latest loaded detail is used, and nothing happens
        // while it is still null. The duration always comes from the first item's timelineInfo,
        // even when season and episode come from the timeline. For example, with no timeline and a
        // first item with season 2 and series 5, playback gets season 2, episode 5. With an empty
        // list, both become 1 and the duration 0.
        fragment.viewModel.filmDetail.value.apply {
            if (this != null) {
                // Resumes from the saved timeline, otherwise from the first episode of the first season
                fragment.observeSocket(
                    type = this.id,
                    userId = this.name,
                    seasonNum = this.timeline?.season
                        ?: this.list?.firstOrNull()?.series?.firstOrNull()?.season ?: 1,
                    episodeNum = this.timeline?.series
                        ?: this.list?.firstOrNull()?.series?.firstOrNull()?.series ?: 1,
                    durationMillis = this.list?.firstOrNull()?.series?.firstOrNull()?.timelineInfo?.time
                        ?: 0,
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
