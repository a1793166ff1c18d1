/*
 * Lists video qualities. Gson writes AUTO as "auto" and each numbered constant as its bare number
 * string, for example Q_720 as "720".
 */
package innova.filmsclub.android.tv.utils.amplitude.properties

import com.google.gson.annotations.SerializedName

enum class QualityProperty {
    @SerializedName("auto")
    AUTO,
    @SerializedName("480")
    Q_480,
    @SerializedName("720")
    Q_720,
    @SerializedName("1080")
    Q_1080,
    @SerializedName("2160")
    Q_2160
}
