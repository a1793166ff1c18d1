/*
 * Login reply that carries the session token together with the signed-in account.
 */
package innova.filmsclub.android.tv.network.backmodels.response

import innova.filmsclub.android.tv.network.backmodels.base.User

data class AuthLoginResponse(
    val token: String,
    val user: User
)
