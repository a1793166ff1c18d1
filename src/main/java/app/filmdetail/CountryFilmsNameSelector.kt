/*
 * Selects a CountryFilms entry's nullable name, giving the same result as CountryFilmsNameMapper.
 */
package app.filmdetail

import innova.filmsclub.android.tv.network.backmodels.base.CountryFilms

object CountryFilmsNameSelector : (CountryFilms) -> String? {
    override fun invoke(it: CountryFilms): String? = it.name
}
