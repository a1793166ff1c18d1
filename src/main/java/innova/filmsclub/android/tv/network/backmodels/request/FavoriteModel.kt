/*
 * A plain class holding one Int, so equals compares identity, not value.
 */
package innova.filmsclub.android.tv.network.backmodels.request

class FavoriteModel(val films: Int)
