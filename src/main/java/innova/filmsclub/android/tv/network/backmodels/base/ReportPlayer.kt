/*
 * Holds a player problem report whose fields are all optional strings; Gson reads userAgent and
 * errorUrl from snake_case keys and the rest by name.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

data class ReportPlayer (
    @SerializedName(value = "user_agent")
    var userAgent: String? = null,

    var name: String? = null,

    @SerializedName(value = "error_url")
    var errorUrl: String? = null,

    var timeline: String? = null,

    var subject: String? = null,

    var message: String? = null,

    var errors: String? = null,
)
