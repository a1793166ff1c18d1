/*
 * Holds text, parent and film, all required and immutable.
 */
package innova.filmsclub.android.tv.network.backmodels.request

data class CommentEditRequest(
    val text: String,
    val parent: Int,
    val film: Int
)
