/*
 * Studio record with required id and name; image, site and country nullable.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class Studio(
        var id: Int,
        var name: String,
        var image: String?,
        var site: String?,
        var country: Int?
)
