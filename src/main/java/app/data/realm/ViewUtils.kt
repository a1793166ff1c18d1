package app.data.realm

import android.util.Log

/**
 * Helpers shared by the screens; called statically from Java too.
 */
object ViewUtils {
    /**
     * Set when a TLS handshake with the server failed.
     */
    @JvmStatic
    var sslHandshakeFailed = false
        private set

    @JvmStatic
    fun logDebug(owner: Any, message: String) {
        Log.d(owner.javaClass.simpleName, message)
    }

    @JvmStatic
    fun setSslHandshakeFailed(failed: Boolean) {
        sslHandshakeFailed = failed
    }
}
