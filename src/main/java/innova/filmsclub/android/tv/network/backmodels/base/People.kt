package innova.filmsclub.android.tv.network.backmodels.base

/**
 * An actor or a producer.
 */
data class People(
    var id: Int,
    var name: String,
    var photo: String?
)
