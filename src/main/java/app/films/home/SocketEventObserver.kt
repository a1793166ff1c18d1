/*
 * Reacts to events from the streaming socket while the clicked film waits to play. A message is
 * parsed as a PlayerAction. When its handler is "OPEN", the film's watching data is requested and
 * handed to PlayFilmAction through the watching consumers. Any other handler disconnects the
 * socket and shows the streams-limit screen. A server-side disconnect or an error disposes the
 * view model's disposables and hides the loading state.
 */
package app.films.home

import androidx.leanback.widget.Presenter
import androidx.lifecycle.Observer
import app.data.realm.ViewUtils
import com.google.gson.Gson
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.socket.PlayerAction
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl
import innova.filmsclub.android.tv.network.socket.StreamsLimitFragment
import app.films.home.WatchingActionConsumer as FilmWatchingConsumer
import app.films.home.ActionErrorConsumer as FilmWatchingErrorConsumer

/**
 * data pairs the clicked film with the view holder of its card.
 */
class SocketEventObserver(val fragment: MainFragment, val data: Pair<FilmsAllV21Serializer, Presenter.ViewHolder>, val socket: StreamSocketImpl) : Observer<StreamSocketImpl.SocketEvent> {

    override fun onChanged(t: StreamSocketImpl.SocketEvent?) {
        // Nothing happens on connect, and a null event matches no branch.
        if (t is StreamSocketImpl.SocketEvent.OnConnect) {
        } else if (t is StreamSocketImpl.SocketEvent.OnMessage) {
            try {
                val action = Gson().fromJson(t.string, PlayerAction::class.java)
                val isOpened = action.handler == "OPEN"
                if (!isOpened) {
                    fragment.viewModel.socketManager.disconnect()
                }
                if (isOpened) {
                    val viewModel = fragment.viewModel
                    val id = (data.first as FilmsAllV21Serializer).id
                    val playAction = PlayFilmAction(fragment, data)
                    // The request goes into requestDisposables, which onCleared disposes, not into
                    // the disposables group that the disconnect and error branches below dispose.
                    val disposable = Api.request(viewModel.api.filmWatching(id))
                        .subscribe(FilmWatchingConsumer(playAction), FilmWatchingErrorConsumer(playAction))
                    viewModel.requestDisposables.add(disposable)
                } else {
                    fragment.hideLoading()
                    ViewUtils.showFragment(fragment.requireActivity(), StreamsLimitFragment.newInstance())
                }
            } catch (e: Exception) {
                // Malformed JSON, or any failure in the steps above, is only logged.
                ViewUtils.logError(socket, e)
            }
        } else if (t is StreamSocketImpl.SocketEvent.OnDisconnect) {
            // Only server-initiated disconnects are handled; a byServer of null or false is
            // ignored.
            if (t.byServer == true) {
                fragment.viewModel.disposables.dispose()
                fragment.hideLoading()
            }
        } else if (t is StreamSocketImpl.SocketEvent.OnError) {
            fragment.viewModel.disposables.dispose()
            fragment.hideLoading()
        }
    }
}
