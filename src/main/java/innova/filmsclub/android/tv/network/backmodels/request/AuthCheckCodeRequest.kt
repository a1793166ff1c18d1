/*
 * Holds email, phone and code as three mutable, non-null strings.
 */
package innova.filmsclub.android.tv.network.backmodels.request

data class AuthCheckCodeRequest(var email: String, var phone: String, var code: String)
