/*
 * Pairs an Int comment with a Boolean like flag.
 */
package innova.filmsclub.android.tv.network.backmodels.request

data class CommentLikeRequest(val comment: Int, val like: Boolean)
