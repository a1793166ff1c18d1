/*
 * Holds the playback speed as a Float; no range check or rounding is applied.
 */
package innova.filmsclub.android.tv.utils.amplitude.properties

data class SwitchSpeedProperties(
    val speed: Float
)
