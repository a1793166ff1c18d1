/*
 * A genre by server id and name, as listed in a film's genre field.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class GenresFilms(
    var id: Int,
    var name: String
)
