package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

/**
 * Pre-roll videos: shown before the film when show_video is true.
 */
data class Advertising(
    val show_video: Boolean?,
    @SerializedName("video_links")
    val videoLinks: List<String>?
)
