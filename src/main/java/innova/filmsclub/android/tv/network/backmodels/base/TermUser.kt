/*
 * Pairs a fixed id with editable, nullable text.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class TermUser(val id : Int, var text : String?)
