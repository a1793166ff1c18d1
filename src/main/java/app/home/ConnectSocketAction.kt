/*
 * Connects the view model's stream socket for one film, after making a fresh SocketEventObserver
 * the only observer of its events for this view lifecycle.
 */
package app.home

import androidx.leanback.widget.Presenter
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer

internal class ConnectSocketAction(
    private val fragment: CollectionsFragment,
    private val film: Pair<FilmsAllV21Serializer, Presenter.ViewHolder>
) : Function0<Unit> {
    override fun invoke() {
        val socket = fragment.viewModel.socket
        // Dropping earlier observers first keeps repeated calls from stacking handlers that would
        // all react to one event.
        socket.socketEventData.removeObservers(fragment.viewLifecycleOwner)
        socket.socketEventData.observe(
            fragment.viewLifecycleOwner,
            SocketEventObserver(fragment, film, socket)
        )

        socket.connect()
    }
}
