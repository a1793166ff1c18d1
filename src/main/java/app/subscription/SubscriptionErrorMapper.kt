package app.subscription

import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.NetworkErrorThrowable
import innova.filmsclub.android.tv.network.tryToGetTariffExtraErrorFromNetworkErrorThrowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

// Maps subscription check errors: 401 logs out, 403 means not paid, 406 means frozen.
class SubscriptionErrorMapper(private val manager: SubscriptionManager) : Function<Throwable, SingleSource<SubscriptionLimitation>> {
    override fun apply(t: Throwable): SingleSource<SubscriptionLimitation> {
        when (t) {
            is NetworkErrorThrowable -> {
                when (t.code) {
                    401 -> {
                        // Logout is started without waiting for it, and the 401 is still rethrown
                        // to the subscriber.
                        // A failed logout (the token is likely invalid already) still clears the
                        // token and opens the login screen.
                        Api
                            .request(manager.api.authLogoutPost())
                            .onErrorComplete()
                            .subscribe(LogoutAction(manager), IgnoreErrorConsumer.INSTANCE)
                        throw t
                    }
                    403 -> {
                        // Tariff extra data, when present, travels with the limitation as
                        // NOT_PAID_WITH_EXTRA.
                        val extra = t.tryToGetTariffExtraErrorFromNetworkErrorThrowable()
                        return if (extra != null) {
                            Single.just(SubscriptionLimitation(
                                LimitationType.NOT_PAID_WITH_EXTRA,
                                extra))
                        } else {
                            Single.just(SubscriptionLimitation(
                                LimitationType.NOT_PAID,
                                null))
                        }
                    }
                    406 -> {
                        return Single.just(SubscriptionLimitation(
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
