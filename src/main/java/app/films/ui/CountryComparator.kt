/*
 * Orders CountryFilms elements by name ascending; any other element type fails the cast.
 */
package app.films.ui

import innova.filmsclub.android.tv.network.backmodels.base.CountryFilms

class CountryComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as CountryFilms).name, (o2 as CountryFilms).name)
    }
}
