/*
 * Holds email and phone as two mutable, non-null strings.
 */
package innova.filmsclub.android.tv.network.backmodels.request

data class AuthSendCodeRequest(var email: String, var phone: String)
