/*
 * Account data from the server: an integer key, then nullable username, email and avatar.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class User(
    val pk: Int,
    val username: String?,
    val email: String?,
    val avatar: String?
)
