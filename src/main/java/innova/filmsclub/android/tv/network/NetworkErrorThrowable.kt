package innova.filmsclub.android.tv.network

import com.google.gson.Gson
import com.google.gson.JsonElement
import innova.filmsclub.android.tv.network.backmodels.response.extra.TariffExtraError

/**
 * A failed API call: the code and message of the envelope's error (or the HTTP code), the method
 * and url of the request, and the error's extra data.
 */
class NetworkErrorThrowable(
    val code: Int,
    override val message: String?,
    val methodAndUrl: String,
    val extra: JsonElement?
) : Exception(message)

/**
 * The token is missing, unknown or expired.
 */
fun isAuthNetworkError(t: Throwable): Boolean = t is NetworkErrorThrowable && t.code == 401

/**
 * The tariff problem the server described in the error's extra, or null when there is none.
 */
fun NetworkErrorThrowable.tryToGetTariffExtraErrorFromNetworkErrorThrowable(): TariffExtraError? =
    try {
        extra?.let { Gson().fromJson(it, TariffExtraError::class.java) }
    } catch (e: RuntimeException) {
        null
    }
