package innova.filmsclub.android.tv.network.socket

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import io.reactivex.processors.PublishProcessor

/**
 * LoggedInLifecycle maps connection status to the socket lifecycle.
 */
class LoggedInLifecycle(
    connectionStatusRepository: ConnectionStatusRepository,
    private val lifecycleRegistry: LifecycleRegistry
) : Lifecycle by lifecycleRegistry {

    constructor(connectionStatusRepository: ConnectionStatusRepository) :
        this(connectionStatusRepository, LifecycleRegistry())

    /** Signalled when the socket service is removed; see [destroy]. */
    private val destroyed = PublishProcessor.create<Unit>()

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
            // Until destroy: the registry then leaves the status stream and ends as Destroyed.
            .takeUntil(destroyed)
            .subscribe(lifecycleRegistry)
    }

    /** Ends this lifecycle for good, so a later START no longer reconnects its socket. */
    fun destroy() = destroyed.onNext(Unit)

}
