package innova.filmsclub.android.tv.network.backmodels.base

/**
 * The latest app build: its version name and the path of its file on the site.
 */
data class Apks(
    val version: String,
    val file: String
)
