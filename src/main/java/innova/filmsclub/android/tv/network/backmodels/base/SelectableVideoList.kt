/*
 * Wraps a VideoList with a mutable selection flag that starts false.
 */
package innova.filmsclub.android.tv.network.backmodels.base

class SelectableVideoList(
    var value: VideoList,
    var isSelected: Boolean = false
)
