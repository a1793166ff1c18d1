/*
 * Generic wrapper holding one mutable payload value of type T.
 */
package innova.filmsclub.android.tv.network.socket

data class Payload<T>(var payload: T)
