/*
 * Holds the player's browser of seasons and episodes: a rows adapter with a row of season buttons
 * and a row of episodes for the chosen season. A season click comes back through the seasons
 * presenter into bindSeries. That method refreshes the buttons, refills the episode row and
 * publishes the episode position. An episode click publishes the chosen item through
 * selectedSeason. Both LiveData values are set with postValue, so observers see each change
 * asynchronously.
 */
package app.player.factory

import android.app.Application
import androidx.lifecycle.LiveData
import app.collections.CollectionRow
import app.filmdetail.FilmRowPresenter
import app.player.data.PlayerListItem
import app.player.data.PlayerSeason
import app.player.factory.listeners.EpisodePresenter
import app.player.factory.listeners.SeasonsPresenter
import innova.filmsclub.android.tv.network.Api
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ArrayObjectAdapter as c_2
import androidx.leanback.widget.HeaderItem as t_2
import androidx.lifecycle.MutableLiveData as a0
import androidx.lifecycle.ViewModel as g0

class PlayerSeriesViewModel(
    val api: Api,
    app: Application,
) : g0() {

    val rowsAdapter = c_2(FilmRowPresenter())

    val selectedSeasonData: a0<PlayerListItem> = a0()
    val selectedSeason: LiveData<PlayerListItem> = selectedSeasonData

    val selectedEpisodeIndexData: a0<Int> = a0()
    val selectedEpisodeIndex: LiveData<Int> = selectedEpisodeIndexData

    val seasonsAdapter = c_2(SeasonsPresenter { prevSeason, nextSeason, episodeIndex ->
        bindSeries(prevSeason, nextSeason, episodeIndex)
    })

    val episodesAdapter = c_2(EpisodePresenter {
        selectedSeasonData.postValue(it)
    })

    fun selectSeason(seasonNumber: Int, episodeIndex: Int, seasons: List<PlayerSeason>) {
        // Falls back to the last season when no season number matches; an empty list makes last()
        // throw.
        val season = seasons.find { it.season == seasonNumber } ?: seasons.last()
        seasonsAdapter.clear()
        (seasonsAdapter.getPresenter(season) as SeasonsPresenter).selectedSeason = season
        seasonsAdapter.addAll(0, seasons)
        bindSeries(season, season, episodeIndex)
    }

    fun bindSeries(prevSeason: PlayerSeason, nextSeason: PlayerSeason, episodeIndex: Int?) {
        val newItemPosition = seasonsAdapter.indexOf(nextSeason)
        val oldItemPosition = seasonsAdapter.indexOf(prevSeason)
        // Redraw the season buttons from the first position whose checked state may have changed
        val fromIdx = if (newItemPosition > -1) {
            // With the new season at position 3 and the old one at 1, redrawing starts at 1; if
            // the new season is not found, it starts at the old position.
            minOf(newItemPosition, oldItemPosition)
        } else {
            oldItemPosition
        }
        seasonsAdapter.notifyArrayItemRangeChanged(fromIdx, seasonsAdapter.size())
        episodesAdapter.clear()
        episodesAdapter.addAll(0, prevSeason.series)
        // Posts the position of the episode whose number matches, or 0 when no episode is
        // requested. Series [1, 2, 3] with 2 posts 1, and an unmatched number posts -1.
        selectedEpisodeIndexData.postValue(episodeIndex?.let { left ->
            prevSeason.series.indexOfFirst { it.series == left }
        } ?: 0)
    }

    /**
     * Runs after the adapter properties above are set up, because Kotlin runs initializers in
     * declaration order.
     */
    init {
        val header = CollectionRow(t_2( -1,"Сезоны и серии"), seasonsAdapter)
        rowsAdapter.add(rowsAdapter.size(), header)
        rowsAdapter.add(rowsAdapter.size(), ListRow(null, episodesAdapter))
    }

}
