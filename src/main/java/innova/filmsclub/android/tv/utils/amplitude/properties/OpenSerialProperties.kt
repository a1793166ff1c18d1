/*
 * Names the screen or list a serial was opened from. Gson writes each of the 25 constants as its
 * SerializedName string instead of the enum constant's name.
 */
package innova.filmsclub.android.tv.utils.amplitude.properties

import com.google.gson.annotations.SerializedName

data class OpenSerialProperties(
    val from: OpenSerialFromProperty
) {
    enum class OpenSerialFromProperty {
        /**
         * Constants prefixed MAIN_ map to strings that begin with "main ", so MAIN_NEW and NEW
         * serialize to the distinct values "main new" and "new".
         */
        @SerializedName("main banner") MAIN_BANNER,
        @SerializedName("main i watch") MAIN_I_WATCH,
        @SerializedName("main new") MAIN_NEW,
        @SerializedName("main popular") MAIN_POPULAR,
        @SerializedName("main discussed") MAIN_DISCUSSED,
        @SerializedName("main genres") MAIN_GENRES,
        @SerializedName("selection") SELECTION,
        @SerializedName("main watching now") MAIN_WATCHING_NOW,
        @SerializedName("main all serials") MAIN_ALL_SERIALS,
        @SerializedName("randomizer") RANDOMIZER,
        @SerializedName("new") NEW,
        @SerializedName("popular") POPULAR,
        @SerializedName("discussed") DISCUSSED,
        @SerializedName("watching now") WATCHING_NOW,
        @SerializedName("all serials") ALL_SERIALS,
        /**
         * I_WATCH and DOWNLOADS serialize to "i watch" and "downloads", the same strings used by
         * LaunchPlayerFromProperty.
         */
        @SerializedName("i watch") I_WATCH,
        @SerializedName("downloads") DOWNLOADS,
        @SerializedName("favorites") FAVORITES,
        @SerializedName("watch later") WATCH_LATER,
        @SerializedName("history") HISTORY,
        @SerializedName("search") SEARCH,
        @SerializedName("recommendations") RECOMMENDATIONS,
        @SerializedName("filter") FILTER,
        @SerializedName("notification") NOTIFICATION,
        @SerializedName("feedback") FEEDBACK
    }
}
