/*
 * Maps a genre to its name exactly as stored, with no case change.
 */
package app.filmdetail

import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms

object GenreNameSelector : (GenresFilms) -> String {
    override fun invoke(it: GenresFilms): String = it.name
}
