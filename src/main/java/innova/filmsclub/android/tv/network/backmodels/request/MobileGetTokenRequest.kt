/*
 * Gson request body carrying one installation id, sent as installation_unique_id.
 */
package innova.filmsclub.android.tv.network.backmodels.request

import com.google.gson.annotations.SerializedName

data class MobileGetTokenRequest (
    @field:[SerializedName("installation_unique_id")]
    val installationUniqueId: String
)
