/*
 * Holds an id string, text and a like flag, all mutable.
 */
package innova.filmsclub.android.tv.network.backmodels.request

data class UserFeedbackAddRequest (
    var id: String,
    var text: String,
    var like: Boolean
)
