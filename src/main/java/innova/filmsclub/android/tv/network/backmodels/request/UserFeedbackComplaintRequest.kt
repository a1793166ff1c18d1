/*
 * Holds only a mutable id string, with no other fields.
 */
package innova.filmsclub.android.tv.network.backmodels.request

data class UserFeedbackComplaintRequest (
    var id: String
)
