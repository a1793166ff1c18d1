/*
 * Server reply that carries nothing but a token string.
 */
package innova.filmsclub.android.tv.network.backmodels.response

data class MobileGetTokenResponse(
    val token: String
)
