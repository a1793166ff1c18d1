/*
 * Carries a username, an email and two password entries as non-null strings.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class ResendRegEmail(
    var username: String,
    var email: String,
    var password1: String,
    var password2: String,
)
