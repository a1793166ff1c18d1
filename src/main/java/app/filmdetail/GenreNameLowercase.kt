/*
 * Maps a genre to its name, lowercased with the default locale.
 */
package app.filmdetail

import innova.filmsclub.android.tv.network.backmodels.base.GenresFilms

object GenreNameLowercase : (GenresFilms) -> String {
    override fun invoke(genre: GenresFilms): String {
        return genre.name.toLowerCase()
    }
}
