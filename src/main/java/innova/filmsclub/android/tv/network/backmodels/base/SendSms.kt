/*
 * Holds a single phone string, compared by value as a data class.
 */
package innova.filmsclub.android.tv.network.backmodels.base

data class SendSms(
    val phone: String
)
