/*
 * Wraps a single integer rating; no range is checked, so any Int value is accepted.
 */
package innova.filmsclub.android.tv.utils.amplitude.properties

data class RateSerialProperties(
    val rating: Int
)
