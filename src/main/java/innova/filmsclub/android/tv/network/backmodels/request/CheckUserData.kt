/*
 * Carries an optional email and phone, both null unless given.
 */
package innova.filmsclub.android.tv.network.backmodels.request

data class CheckUserData(
    val email: String? = null,
    val phone: String? = null
)
