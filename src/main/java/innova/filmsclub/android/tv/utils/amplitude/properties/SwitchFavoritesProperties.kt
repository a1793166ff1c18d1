/*
 * Holds one flag, added, for a favorites toggle; the class checks nothing.
 */
package innova.filmsclub.android.tv.utils.amplitude.properties

data class SwitchFavoritesProperties(
    val added: Boolean
)
