package innova.filmsclub.android.tv.network.socket

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import innova.filmsclub.android.tv.network.SOCKET_HOST
import innova.filmsclub.android.tv.network.SOCKET_PATH
import innova.filmsclub.android.tv.utils.Settings
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The stream-control websocket. After a connect the server sends a PlayerAction as a text frame
 * ({"handler": "OPEN"|"CLOSE"|..., "reason": ...}); "OPEN" lets the stream play, anything else
 * means the account's stream limit is reached. The socket's events reach observers through
 * socketEventData; they are posted from the socket's threads.
 */
class StreamSocketImpl(app: Application) {

    sealed class SocketEvent {
        object OnConnect : SocketEvent()

        class OnMessage(val string: String) : SocketEvent()

        /**
         * byServer is true when the server closed the socket, false when this client did.
         */
        class OnDisconnect(val byServer: Boolean?) : SocketEvent()

        class OnError(val throwable: Throwable?) : SocketEvent()
    }

    private val events = MutableLiveData<SocketEvent>()

    val socketEventData: LiveData<SocketEvent>
        get() = events

    private val client by lazy { OkHttpClient() }

    /**
     * The open socket; events of a socket that is no longer this one are dropped.
     */
    @Volatile
    private var webSocket: WebSocket? = null

    /** whether the open socket is the player's (counted by the server as a playing stream) */
    private var isPlayerSocket = false

    /**
     * Opens a new socket with the stored token, closing the one open before. The player passes
     * true, which the server counts as a playing stream; the player calls this on each change of
     * its play state, so while its socket is open it is kept (a new one would be counted again).
     */
    @Synchronized
    fun connect(isPlayer: Boolean = false) {
        if (isPlayer && isPlayerSocket && webSocket != null) return
        disconnect()
        isPlayerSocket = isPlayer
        val url = SOCKET_HOST + SOCKET_PATH + "?token=" + Settings.token + if (isPlayer) "&is_player=1" else ""
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), Listener())
    }

    @Synchronized
    fun disconnect() {
        val socket = webSocket ?: return
        webSocket = null
        socket.close(NORMAL_CLOSURE, null)
        events.postValue(SocketEvent.OnDisconnect(false))
    }

    fun removeSocketService() {
        disconnect()
    }

    private inner class Listener : WebSocketListener() {

        // Under connect's lock: a fast server can answer before connect has stored the new socket.
        private fun post(webSocket: WebSocket, event: SocketEvent) = synchronized(this@StreamSocketImpl) {
            if (webSocket === this@StreamSocketImpl.webSocket) events.postValue(event)
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            post(webSocket, SocketEvent.OnConnect)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            post(webSocket, SocketEvent.OnMessage(text))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // The server closes (for example CLOSE_FROM_ADMIN); the close is answered and reported.
            webSocket.close(code, null)
            post(webSocket, SocketEvent.OnDisconnect(true))
            dropIfCurrent(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            post(webSocket, SocketEvent.OnError(t))
            dropIfCurrent(webSocket)
        }

        private fun dropIfCurrent(webSocket: WebSocket) {
            synchronized(this@StreamSocketImpl) {
                if (webSocket === this@StreamSocketImpl.webSocket) this@StreamSocketImpl.webSocket = null
            }
        }
    }

    companion object {
        private const val NORMAL_CLOSURE = 1000
    }
}
