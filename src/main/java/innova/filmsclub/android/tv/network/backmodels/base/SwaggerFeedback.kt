/*
 * Wraps a list of Feedback items together with total and offset integers.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class SwaggerFeedback(
    var items: List<Feedback>,
    var total: Int,
    var offset: Int
)
