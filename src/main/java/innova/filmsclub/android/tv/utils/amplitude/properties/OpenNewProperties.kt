/*
 * Carries the sorting chosen for a new-items list, which Gson writes as one of four strings.
 */
package innova.filmsclub.android.tv.utils.amplitude.properties

import com.google.gson.annotations.SerializedName

data class OpenNewProperties(
    val sorting: OpenNewFromProperty
) {
    enum class OpenNewFromProperty {
        @SerializedName("all") ALL,
        @SerializedName("day") DAY,
        /**
         * DAYS serializes as "3 days", though the constant name itself carries no count.
         */
        @SerializedName("3 days") DAYS,
        @SerializedName("month") MONTH
    }
}
