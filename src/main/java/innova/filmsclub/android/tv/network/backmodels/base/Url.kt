/*
 * Holds two strings that Gson reads from the regex_full_loc and meta_robots JSON keys.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

data class Url (
	@SerializedName("regex_full_loc")var regexFullLoc: String,
	@SerializedName("meta_robots") var metaRobots: String
)
