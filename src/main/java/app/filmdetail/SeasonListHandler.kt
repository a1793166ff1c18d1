/*
 * Callback that inserts a received series list at the start of the fragment's series adapter,
 * ahead of existing items.
 */
package app.filmdetail

import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.SeriesList

internal class SeasonListHandler(
    private val fragment: FilmDetailFragment
) : (List<@JvmSuppressWildcards SeriesList>) -> Unit {

    override fun invoke(series: List<SeriesList>) {
        fragment.seriesAdapter.addAll(0, series)
    }
}
