package app.collections

/**
 * isFavorite is a var so the flag can change after construction.
 */
data class CollectionBannerData(
    val title: String,
    val description: String,
    val img: String,
    var isFavorite: Boolean
)
