/*
 * Holds two password entries plus a phone and an email that may be null.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class ResetPassword(
    var password1: String,
    var password2: String,
    var phone: String?,
    var email: String?
)
