/*
 * A country by server id and name, as used in countryOriginal lists.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class CountryFilms(
    var id: Int,
    var name: String
)
