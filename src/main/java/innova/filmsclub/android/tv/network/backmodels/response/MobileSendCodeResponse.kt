/*
 * Gson-mapped reply holding an installation id and a PIN; device and platform may be absent.
 */
package innova.filmsclub.android.tv.network.backmodels.response

import com.google.gson.annotations.SerializedName

data class MobileSendCodeResponse(
        @SerializedName("installation_unique_id") val installationUniqueId : String,
        val pin : String,
        val device : String?,
        val platform : String?
)
