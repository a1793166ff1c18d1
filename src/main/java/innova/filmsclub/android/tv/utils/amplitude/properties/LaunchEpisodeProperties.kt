/*
 * Holds the properties of an episode launch. With Gson, serialId is written under the key "serial
 * id" and each type constant is written as its lowercase SerializedName string.
 */
package innova.filmsclub.android.tv.utils.amplitude.properties

import com.google.gson.annotations.SerializedName

/**
 * genres may be null, and Gson's default settings then leave it out of the JSON.
 */
data class LaunchEpisodeProperties(
    val type: LaunchEpisodeTypeProperty,
    @SerializedName("serial id")
    val serialId: Int,
    val quality: QualityProperty,
    val genres: List<String>?
) {
    enum class LaunchEpisodeTypeProperty {
        @SerializedName("stream")
        STREAM,
        @SerializedName("download")
        DOWNLOAD
    }
}
