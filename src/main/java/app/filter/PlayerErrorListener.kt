/*
 * Player listener that passes every playback error to ViewUtils. When the cause two levels down is
 * an SSLHandshakeException, it also records the handshake failure.
 */
package app.filter

import app.data.realm.ViewUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import javax.net.ssl.SSLHandshakeException

class PlayerErrorListener : Player.EventListener {
    override fun onPlayerError(error: ExoPlaybackException) {
        ViewUtils.handlePlayerError(this, error)
        // If either cause is null the expression is null, the is check fails, and nothing is
        // recorded.
        if ((error.cause?.cause) is SSLHandshakeException) {
            ViewUtils.setSslHandshakeFailed(true)
        }
    }
}
