package app.ui.fragment

/**
 * Marker interface.
 */
interface FragmentMarker
