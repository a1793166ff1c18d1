/*
 * Holds player state for one film or series. The current season, episode and rating can change,
 * while the season list, genres and optional stream details stay fixed.
 */
package app.player.data

import innova.filmsclub.android.tv.network.backmodels.base.Advertising

data class SharedPlayerData(
    val filmId: Int,
    val filmName: String,
    val currentPosition: Int = 0,
    var season: Int,
    var series: Int,
    var rating: Int,
    val data: List<PlayerSeason>,
    val genres: List<String>,
    var advertising: Advertising? = null,
    var isFilm: Boolean = false,
    val maxAvailableQuality: String? = null,
    val availableTo: String? = null,
    val isStream: Boolean? = null,
    val streamId: String? = null
)
