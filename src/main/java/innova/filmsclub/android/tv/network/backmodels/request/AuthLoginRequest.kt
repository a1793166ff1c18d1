/*
 * Gson writes installationUniqueId as installation_unique_id; device defaults to Build.BRAND, a
 * space, then Build.MODEL; platform defaults to androidtv.
 */
package innova.filmsclub.android.tv.network.backmodels.request

import android.os.Build
import com.google.gson.annotations.SerializedName

data class AuthLoginRequest(
    val password: String,
    @SerializedName("installation_unique_id") val installationUniqueId: String,
    val device: String = Build.BRAND + " " + Build.MODEL,
    val platform: String = "androidtv",
    val email: String? = null,
    val phone: String? = null
)
