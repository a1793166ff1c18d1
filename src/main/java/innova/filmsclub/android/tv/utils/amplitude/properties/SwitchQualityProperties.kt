/*
 * Holds the quality picked, reusing QualityProperty so Gson writes values such as "1080".
 */
package innova.filmsclub.android.tv.utils.amplitude.properties

data class SwitchQualityProperties(
    val quality: QualityProperty
)
