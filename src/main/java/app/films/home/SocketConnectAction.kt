package app.films.home

import androidx.leanback.widget.Presenter
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer

/*
 * Re-subscribes to the socket events for the selected item and connects the socket.
 */
class SocketConnectAction(
    private val fragment: MainFragment,
    private val selection: Pair<FilmsAllV21Serializer, Presenter.ViewHolder>
) : () -> Unit {
    override fun invoke() {
        val socket = fragment.viewModel.socketManager
        // Dropping earlier observers first keeps repeated invocations from stacking observers that
        // would each handle the same event.
        socket.socketEventData.removeObservers(fragment.viewLifecycleOwner)
        socket.socketEventData.observe(fragment.viewLifecycleOwner, SocketEventObserver(fragment, selection, socket))
        socket.connect()
    }
}
