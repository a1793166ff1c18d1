/*
 * Gson keeps refresh_token as the key from the property name and renames installationUniqueId to
 * installation_unique_id.
 */
package innova.filmsclub.android.tv.network.backmodels.request

import com.google.gson.annotations.SerializedName

data class AuthRefreshRequest(
    val refresh_token: String,
    @SerializedName("installation_unique_id") val installationUniqueId: String
)
