/*
 * Gson request body naming installation and device; device defaults to Build brand and model
 * joined by a space, platform to androidtv.
 */
package innova.filmsclub.android.tv.network.backmodels.request

import android.os.Build
import com.google.gson.annotations.SerializedName

data class MobileSendCodeRequest(
    @field:[SerializedName("installation_unique_id")]
    val installationUniqueId: String,
    @field:[SerializedName("device_uuid")]
    val deviceUuid: String,
    val device: String = Build.BRAND + " " + Build.MODEL,
    val platform: String = "androidtv"
)
