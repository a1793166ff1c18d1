package app.subscription

/**
 * The subscription check joined with the user's tariff: a missing tariff counts as free.
 */
class FullSubscriptionInfo(
    @JvmField val isFree: Boolean,
    @JvmField val limitation: SubscriptionLimitation
)
