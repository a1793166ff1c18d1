package innova.filmsclub.android.tv.network

import com.google.gson.JsonElement

/**
 * The "error" part of the server's {success, error, response} envelope.
 */
data class NetworkError(
    val code: Int,
    val message: String?,
    val extra: JsonElement?
)
