package innova.filmsclub.android.tv.network.socket

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry

/**
 * LoggedInLifecycle maps connection status to the socket lifecycle.
 */
class LoggedInLifecycle(
    connectionStatusRepository: ConnectionStatusRepository,
    private val lifecycleRegistry: LifecycleRegistry
) : Lifecycle by lifecycleRegistry {

    constructor(connectionStatusRepository: ConnectionStatusRepository) :
        this(connectionStatusRepository, LifecycleRegistry())

    init {
        // The repository replays its latest status on subscribe, so the registry takes the current
        // state as soon as it is built.
        connectionStatusRepository.observeStatus()
            .map {
                when (it) {
                    ConnectionStatus.START -> Lifecycle.State.Started
                    // STOP uses the aborted stopped state rather than a stopped-with-reason one.
                    ConnectionStatus.STOP -> Lifecycle.State.Stopped.AndAborted
                }
            }
            .subscribe(lifecycleRegistry)
    }

}
