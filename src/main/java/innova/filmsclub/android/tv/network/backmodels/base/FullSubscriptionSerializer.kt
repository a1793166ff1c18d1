package innova.filmsclub.android.tv.network.backmodels.base

/**
 * The user's tariff; null when the user has none.
 */
data class FullSubscriptionSerializer(
    val tariff: Tariff?
)
