/*
 * A title and description pair, either of which may be missing.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class Meta(
    var title: String?,
    var description: String?
)
