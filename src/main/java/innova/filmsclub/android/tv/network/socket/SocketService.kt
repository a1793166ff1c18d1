/*
 * Scarlet interface that sends subscription models as socket messages and exposes incoming events
 * and player actions as Flowables.
 */
package innova.filmsclub.android.tv.network.socket

import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable

interface SocketService {
    @Send
    fun subscribe(model: UserTimelineAdd)

    @Receive
    fun observeWebSocketEvent(): Flowable<WebSocket.Event>?

    @Receive
    fun observePlayer(): Flowable<PlayerAction>?
}
