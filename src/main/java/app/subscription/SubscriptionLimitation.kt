package app.subscription

import innova.filmsclub.android.tv.network.backmodels.response.extra.TariffExtraError

/**
 * The result of the subscription check; customLimitation is set only for NOT_PAID_WITH_EXTRA.
 */
class SubscriptionLimitation(
    @JvmField val type: LimitationType,
    @JvmField val customLimitation: TariffExtraError?
)
