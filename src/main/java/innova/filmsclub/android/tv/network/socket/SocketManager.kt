/*
 * Builds a Scarlet socket service on demand and drives its connection through
 * ConnectionStatusRepository: start and stop publish START or STOP, which the service's
 * LoggedInLifecycle turns into Started or Stopped states. removeSocketService stops, destroys that
 * lifecycle and drops both, so the next access builds a fresh pair. playerObserver routes socket
 * closures and player open or close actions to the caller's callbacks, holding the subscriptions
 * in the given CompositeDisposable.
 */
package innova.filmsclub.android.tv.network.socket

import android.app.Application
import android.net.Uri
import app.data.realm.ViewUtils
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import innova.filmsclub.android.tv.network.SOCKET_HOST
import innova.filmsclub.android.tv.network.SOCKET_PATH
import innova.filmsclub.android.tv.utils.Settings
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient

class SocketManager(
    private val client: OkHttpClient,
    val app: Application,
    private val repository: ConnectionStatusRepository
) {
    private var socketService: SocketService? = null

    private var lifecycle: LoggedInLifecycle? = null

    /**
     * Each read goes through getSocketService, so reading it may create the service; events are
     * subscribed on the io scheduler.
     */
    val eventFlowable: Flowable<WebSocket.Event>?
        get() = getSocketService()?.observeWebSocketEvent()?.subscribeOn(Schedulers.io())

    /**
     * Actions whose handler is null are dropped, so subscribers only see messages that carry a
     * handler.
     */
    val playerObserver: Flowable<PlayerAction>?
        get() = getSocketService()?.observePlayer()
            ?.filter({ action -> action.handler != null })

    fun getLifecycle(): LoggedInLifecycle? {
        return lifecycle
    }

    fun setLifecycle(lifecycle: LoggedInLifecycle?) {
        this.lifecycle = lifecycle
    }

    private fun socketService(client: OkHttpClient): SocketService {
        // Settings.token is read when the service is built, so a new token takes effect only in a
        // new service.
        return Scarlet.Builder()
            .webSocketFactory(client.newWebSocketFactory(
                SOCKET_HOST + SOCKET_PATH + "?token=" + Settings.token + "&is_player=1"))
            .lifecycle(lifecycle!!)
            .addMessageAdapterFactory(GsonMessageAdapter.Factory())
            .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
            .build()
            .create(SocketService::class.java)
    }

    fun getSocketService(): SocketService? {
        if (socketService == null) {
            // The lifecycle is created first because socketService dereferences it with !! while
            // building.
            lifecycle = LoggedInLifecycle(repository)
            socketService = socketService(client)
        }
        return socketService
    }

    fun setSocketService(socketService: SocketService?) {
        this.socketService = socketService
    }

    fun start() {
        // START is published only from STOP, so repeated calls emit nothing new.
        if (repository.getStatus() == ConnectionStatus.STOP) {
            ViewUtils.log(this, "Lifecycle.State.Started")
            repository.updateStatus(ConnectionStatus.START)
        }
    }

    fun stop() {
        repository.updateStatus(ConnectionStatus.STOP)
    }

    fun removeSocketService() {
        // Stopping first lets the old lifecycle receive Stopped.AndAborted before destroy cuts it
        // off from the repository.
        stop()
        lifecycle?.destroy()
        socketService = null
        lifecycle = null
    }

    fun playerObserver(
        onState: ((open: Boolean) -> Unit)?,
        close: () -> Unit,
        streamDisposable: CompositeDisposable
    ) {

        //наблюдение за состоянием соединения через сокет
        streamDisposable.clear()
        val observer: Flowable<WebSocket.Event>? = eventFlowable
        if (observer != null) {
            val streamObserver = observer.subscribe(
                { it ->
                    ViewUtils.log(this@SocketManager, it.toString())
                    // A closed connection sets the status to STOP before the caller's close
                    // callback runs.
                    if (it is WebSocket.Event.OnConnectionClosed) {
                        stop()
                        close.invoke()
                    }
                }, {

                }
            )
            streamDisposable.add(streamObserver)
        }

        //наблюдение за состоянием проигравателя
        playerObserver?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ payload ->

            val state = payload.handler == PlayerAction.ACTION_OPEN

            // Any handler other than OPEN counts as closed: for handler CLOSE, state is false,
            // stop() publishes STOP and onState receives false.
            if (!state) stop()
            onState?.invoke(state)
        }, {
            }
        )?.let { streamDisposable.add(it) }

    }

    companion object {
        const val CLOSE_FROM_ADMIN: Int = 1011
    }

}
