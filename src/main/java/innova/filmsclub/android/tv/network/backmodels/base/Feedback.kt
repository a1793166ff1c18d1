package innova.filmsclub.android.tv.network.backmodels.base

/**
 * A user's review of a film; like is true for a positive one.
 */
data class Feedback(
    val id: Int,
    val title: String?,
    val username: String?,
    val image: String?,
    val text: String?,
    val like: Boolean
)
