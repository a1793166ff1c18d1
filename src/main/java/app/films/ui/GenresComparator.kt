/*
 * Orders GenresFilms elements by name ascending; other element types fail the cast.
 */
package app.films.ui

import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms

class GenresComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as GenresFilms).name, (o2 as GenresFilms).name)
    }
}
