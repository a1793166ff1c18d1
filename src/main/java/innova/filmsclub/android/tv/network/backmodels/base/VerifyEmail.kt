/*
 * Carries a single key string, serialized under the property name key.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class VerifyEmail(
	var key: String,
)
