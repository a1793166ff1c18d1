package innova.filmsclub.android.tv.network.backmodels.base

/**
 * The user's own rating of a film.
 */
data class MyRating(
    var amount: Int
)
