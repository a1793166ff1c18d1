/*
 * Records where the player was launched from; with Gson, each source is written as its
 * SerializedName string, such as "i watch" for I_WATCH.
 */
package innova.filmsclub.android.tv.utils.amplitude.properties

import com.google.gson.annotations.SerializedName

data class LaunchPlayerProperties(
    val from: LaunchPlayerFromProperty
) {
    enum class LaunchPlayerFromProperty {
        @SerializedName("serial") SERIAL,
        @SerializedName("main") MAIN,
        @SerializedName("i watch") I_WATCH,
        @SerializedName("downloads") DOWNLOADS
    }
}
