/*
 * Handles stream socket events for one film. A message whose handler is OPEN fetches the film's
 * watching info and plays it through PlayWatchingAction. Any other message disconnects and shows
 * the streams limit screen. Disconnects by the server and socket errors clear retryDisposables and
 * refresh the fragment.
 */
package app.home

import androidx.leanback.widget.Presenter
import androidx.lifecycle.Observer
import app.data.realm.ViewUtils
import com.google.gson.Gson
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.socket.PlayerAction
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl
import innova.filmsclub.android.tv.network.socket.StreamsLimitFragment

class SocketEventObserver(
    private val fragment: CollectionsFragment,
    private val film: Pair<FilmsAllV21Serializer, Presenter.ViewHolder>,
    private val socket: StreamSocketImpl
) : Observer<StreamSocketImpl.SocketEvent> {
    override fun onChanged(it: StreamSocketImpl.SocketEvent?) {
        when (it) {
            is StreamSocketImpl.SocketEvent.OnMessage -> {
                try {
                    // A null handler counts as not OPEN. Malformed JSON throws before any
                    // disconnect and is only logged by the catch below.
                    val openStream = Gson().fromJson(it.string, PlayerAction::class.java).handler == "OPEN"
                    if (!openStream) fragment.viewModel.socket.disconnect()

                    if (openStream) {
                        val viewModel = fragment.viewModel
                        val action = PlayWatchingAction(fragment, film)
                        // The request is kept in the view model's disposables, and the success and
                        // error consumers both wrap the same action, so the fragment refreshes
                        // either way.
                        viewModel.disposables.add(
                            Api.request(viewModel.api.filmWatching(film.first.id))
                                .subscribe(WatchingActionConsumer(action), ErrorCallbackConsumer(action))
                        )
                    } else {
                        // The current focus is saved in lastFocusedView before the limit screen is
                        // added over the activity.
                        fragment.lastFocusedView = fragment.requireActivity().currentFocus
                        fragment.viewModel.socket.disconnect()
                        ViewUtils.addFragment(fragment.requireActivity(), StreamsLimitFragment.newInstance())
                        fragment.refresh()
                    }
                } catch (e: Exception) {
                    ViewUtils.logError(socket, e)
                }
            }
            is StreamSocketImpl.SocketEvent.OnDisconnect -> {
                // byServer is a nullable Boolean, and only true triggers the reset, so null or
                // false leave the screen as it is.
                if (it.byServer == true) {
                    fragment.viewModel.retryDisposables.clear()
                    fragment.refresh()
                }
            }
            is StreamSocketImpl.SocketEvent.OnError -> {
                // Any socket error resets the same way as a disconnect by the server.
                fragment.viewModel.retryDisposables.clear()
                fragment.refresh()
            }
            else -> { }
        }
    }
}
