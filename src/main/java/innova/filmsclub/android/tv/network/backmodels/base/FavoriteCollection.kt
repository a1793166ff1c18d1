/*
 * Names one collection by its id, which Gson maps as collection_id.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

data class FavoriteCollection(
    @SerializedName("collection_id")
    val collectionId: Int
)
