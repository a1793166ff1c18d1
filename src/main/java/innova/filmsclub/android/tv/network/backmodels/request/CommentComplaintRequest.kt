/*
 * The SerializedName repeats the property name, so Gson writes complain_type either way.
 */
package innova.filmsclub.android.tv.network.backmodels.request

import com.google.gson.annotations.SerializedName

data class CommentComplaintRequest(
    val comment: Int,
    @SerializedName("complain_type") val complain_type: String
)
