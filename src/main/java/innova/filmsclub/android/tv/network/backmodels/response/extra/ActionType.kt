/*
 * Turns raw action type strings from responses into known kinds; NONE has no raw value.
 */
package innova.filmsclub.android.tv.network.backmodels.response.extra

enum class ActionType(val raw : String?) {
    NONE(null),
    OPEN_BROWSER("open_browser")
}
