/*
 * Text, spoiler and film must be set; parent, season and series may be null.
 */
package innova.filmsclub.android.tv.network.backmodels.request

data class CommentAddRequest(
    val text: String,
    val parent: Int?,
    val spoiler: Boolean,
    val film: Int,
    val season: Int?,
    val series: Int?
)
