/*
 * Holds one added flag for a watch-later toggle, with the same shape as SwitchFavoritesProperties.
 */
package innova.filmsclub.android.tv.utils.amplitude.properties

data class SwitchWatchingLaterProperties(
    val added: Boolean
)
