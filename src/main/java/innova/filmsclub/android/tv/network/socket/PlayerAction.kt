/*
 * Socket message carrying a player handler and a reason, both possibly null.
 */
package innova.filmsclub.android.tv.network.socket

data class PlayerAction(val handler: String?, val reason: String?) {
    companion object {
        const val ACTION_OPEN = "OPEN"
        const val ACTION_CLOSE = "CLOSE"
    }
}
