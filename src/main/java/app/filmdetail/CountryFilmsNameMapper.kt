/*
 * Maps a CountryFilms entry to its name, which may be null.
 */
package app.filmdetail

import innova.filmsclub.android.tv.network.backmodels.base.CountryFilms

object CountryFilmsNameMapper : (CountryFilms) -> String? {
    override fun invoke(countryFilms: CountryFilms): String? {
        return countryFilms.name
    }
}
