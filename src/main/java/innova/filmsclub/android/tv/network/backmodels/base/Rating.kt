package innova.filmsclub.android.tv.network.backmodels.base

/**
 * The user's rating of a film.
 */
data class Rating(
    val film: Int,
    val rating: Int
)
