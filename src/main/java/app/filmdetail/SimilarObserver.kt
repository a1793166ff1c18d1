package app.filmdetail

import androidx.leanback.widget.ArrayObjectAdapter
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer

/**
 * Fills the related row with the similar films (the current one is already left out); the row is
 * dropped when there are none.
 */
class SimilarObserver(private val fragment: FilmDetailFragment) :
    (List<FilmsAllV21Serializer>?) -> Unit {
    override fun invoke(films: List<FilmsAllV21Serializer>?) {
        if (films == null) return
        with(fragment) {
            val relatedList = relatedRow.adapter as ArrayObjectAdapter
            relatedList.clear()
            relatedList.addAll(0, films)
            if (films.isEmpty()) rowsAdapter.remove(relatedRow)
        }
    }
}
