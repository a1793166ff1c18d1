/*
 * Holds one banner's title, description, image and mutable favorite flag.
 */
package app.collections

data class CollectionBannerData(
    val title: String,
    @JvmField
    val description: String,
    val img: String,
    @JvmField
    var isFavorite: Boolean
)
