package app.subscription

import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.NetworkErrorThrowable

// Maps subscription check errors: 401 logs out, 403 means not paid, 406 means frozen.
class SubscriptionErrorMapper(private val manager: SubscriptionManager) : m.a.r.e<Throwable, m.a.o_2<SubscriptionLimitation>> {
    override fun apply(t: Throwable): m.a.o_2<SubscriptionLimitation> {
        when (t) {
            is NetworkErrorThrowable -> {
                when (t.code) {
                    401 -> {
                        // Logout is started without waiting for it, and the 401 is still rethrown
                        // to the subscriber.
                        Api
                            .request(manager.api.authLogoutPost())
                            .d(LogoutAction(manager), IgnoreErrorConsumer)
                        throw t
                    }
                    403 -> {
                        // Tariff extra data, when present, travels with the limitation as
                        // NOT_PAID_WITH_EXTRA.
                        val extra = t.tryToGetTariffExtraErrorFromNetworkErrorThrowable()
                        return if (extra != null) {
                            m.a.s.e.f.g(SubscriptionLimitation(
                                LimitationType.NOT_PAID_WITH_EXTRA,
                                extra))
                        } else {
                            m.a.s.e.f.g(SubscriptionLimitation(
                                LimitationType.NOT_PAID,
                                null))
                        }
                    }
                    406 -> {
                        return m.a.s.e.f.g(SubscriptionLimitation(
                            LimitationType.FROZEN,
                            null))
                    }
                    else -> {
                        // Any other code, like any non-network error below, propagates unchanged.
                        throw t
                    }
                }
            }
            else -> {
                throw t
            }
        }
    }
}
