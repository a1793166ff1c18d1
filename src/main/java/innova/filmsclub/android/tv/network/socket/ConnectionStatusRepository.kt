/*
 * Holds the wanted socket connection status, starting at STOP, and replays the latest value to
 * each new observer before later updates.
 */
package innova.filmsclub.android.tv.network.socket

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

class ConnectionStatusRepository {

    private val connectionStatusProcessor = BehaviorProcessor.createDefault(ConnectionStatus.STOP)

    fun getStatus(): ConnectionStatus = connectionStatusProcessor.value!!
    fun updateStatus(status: ConnectionStatus) = connectionStatusProcessor.onNext(status)
    fun observeStatus(): Flowable<ConnectionStatus> = connectionStatusProcessor

}
