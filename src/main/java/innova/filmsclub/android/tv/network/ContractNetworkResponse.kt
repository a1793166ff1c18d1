/*
 * Wraps a call's success flag with an optional error and an untyped payload.
 */
package innova.filmsclub.android.tv.network

data class ContractNetworkResponse(
    val success: Boolean,
    val error: NetworkError?,
    val response: Any?
)
