/*
 * The two wanted states that the socket connection is switched between.
 */
package innova.filmsclub.android.tv.network.socket

enum class ConnectionStatus {
    START, STOP
}
