/*
 * Handles stream socket events for the detail screen before playback starts. A message is parsed
 * as a PlayerAction with Gson. A handler of "OPEN" starts PlayerActivity with the episode data
 * given to the constructor. Any other handler disconnects the socket and shows
 * StreamsLimitFragment, and in both cases series loading is then stopped. A server-side disconnect
 * or a socket error stops loading and clears the view model's load disposables, and a connect does
 * nothing.
 */
package app.filmdetail

import androidx.lifecycle.Observer
import app.data.realm.logError
import app.data.realm.showFragment
import app.player.data.PlayerSeason
import app.player.data.SharedPlayerData
import com.google.gson.Gson
import innova.filmsclub.android.tv.network.socket.PlayerAction
import innova.filmsclub.android.tv.network.socket.StreamSocketImpl
import innova.filmsclub.android.tv.network.socket.StreamsLimitFragment
import innova.filmsclub.android.tv.ui.activity.PlayerActivity
import innova.filmsclub.android.tv.utils.amplitude.properties.LaunchPlayerProperties

internal class SocketEventObserver internal constructor(
    private val fragment: FilmDetailFragment,
    private val filmId: Int,
    private val filmName: String,
    private val durationSeconds: Int,
    private val seasonNumber: Int,
    private val episodeNumber: Int,
    private val timelinePosition: Int,
    private val list: List<PlayerSeason>,
    private val genres: List<String>,
    private val isFilm: Boolean,
    private val maxAvailableQuality: String?,
    private val availableTo: String?,
    private val socket: StreamSocketImpl
) : Observer<StreamSocketImpl.SocketEvent> {

    override fun onChanged(event: StreamSocketImpl.SocketEvent) {
        when (event) {
            is StreamSocketImpl.SocketEvent.OnConnect -> {}
            is StreamSocketImpl.SocketEvent.OnDisconnect -> {
                // byServer is nullable, so only an explicit true counts; null or false leaves
                // loading running.
                if (event.byServer == true) {
                    fragment.stopSeriesLoading()
                    fragment.viewModel.loadDisposables.clear()
                }
            }
            is StreamSocketImpl.SocketEvent.OnMessage -> try {
                // Only an exact "OPEN" lets playback start, and any other handler value counts as
                // refused.
                val canOpen =
                    Gson().fromJson(event.string, PlayerAction::class.java).handler == "OPEN"
                // The socket is disconnected before the stream-limit screen is shown.
                if (!canOpen) fragment.viewModel.socketIoManager.disconnect()

                if (canOpen) {
                    val viewModel = fragment.viewModel

                    // Keeps the first value of the current selected-series pair, or 0 when there
                    // is none, and sets the flag to false.
                    viewModel.selectedSeries = Pair(fragment.viewModel.selectedSeriesLive.value?.first ?: 0, false)

                    // durationSeconds is multiplied by 1000 for SharedPlayerData, e.g. 2700
                    // becomes 2700000.
                    PlayerActivity.start(
                        fragment.requireContext(),
                        SharedPlayerData(
                            filmId,
                            filmName,
                            durationSeconds * 1000,
                            seasonNumber,
                            episodeNumber,
                            timelinePosition,
                            list,
                            genres,
                            isFilm = isFilm,
                            maxAvailableQuality = maxAvailableQuality,
                            availableTo = availableTo
                        ),
                        LaunchPlayerProperties.LaunchPlayerFromProperty.SERIAL,
                        null,
                        viewModel.loadDisposables,
                        viewModel.api,
                        StartActivityCallback(fragment)
                    )
                } else {
                    // Stores the activity's currently focused view in fragment.focusedView before
                    // the overlay fragment is shown.
                    fragment.focusedView = fragment.requireActivity().currentFocus
                    fragment.requireActivity().showFragment(StreamsLimitFragment.newInstance())
                }

                // Runs after both outcomes, but not when parsing or the launch throws.
                fragment.stopSeriesLoading()
            } catch (thr: Exception) {
                // Errors are logged through the socket and not rethrown, so on this path loading
                // is not stopped.
                socket.logError(thr)
            }

            is StreamSocketImpl.SocketEvent.OnError -> {
                fragment.stopSeriesLoading()
                fragment.viewModel.loadDisposables.clear()
            }
        }
    }


}
