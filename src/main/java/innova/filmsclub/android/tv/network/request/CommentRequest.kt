/*
 * Request data holding a parent id, a film id and the comment text.
 */
package innova.filmsclub.android.tv.network.request

data class CommentRequest(val parent: Int, val film: Int, val text: String)
