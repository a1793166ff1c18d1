package innova.filmsclub.android.tv.network.backmodels

/**
 * One page of a paged list; next and previous are the urls of the neighbour pages, null at the ends.
 */
data class NextPrevList<T>(
    val count: Int,
    val next: String?,
    val previous: String?,
    val results: List<T>
)
