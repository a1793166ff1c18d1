/*
 * Wraps a single integer id as the only property of this event.
 */
package innova.filmsclub.android.tv.utils.amplitude.properties

data class OpenSelectionProperties(
    val id: Int
)
