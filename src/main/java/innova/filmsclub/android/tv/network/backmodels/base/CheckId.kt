package innova.filmsclub.android.tv.network.backmodels.base

/**
 * Items that lists compare by id.
 */
abstract class CheckId {
    abstract var id: Int
}
