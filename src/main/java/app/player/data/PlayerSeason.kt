/*
 * Groups a season's number, its display label and its episode items.
 */
package app.player.data

data class PlayerSeason(
    val season: Int,
    val label: String,
    val series: List<PlayerListItem>
)
