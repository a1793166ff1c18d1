package app.subscription

import android.app.Application
import android.content.Intent
import app.filter.ProblemType
import app.filter.TariffProblem
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity
import innova.filmsclub.android.tv.utils.Settings
import java.util.Objects

class SubscriptionManager(
    val api: Api,
    val application: Application
) {
    fun isSubscribed(): m.a.m_2<Boolean> {
        // checkSubscribe().andThen(Single.just(true)).onErrorResumeNext(...)
        val checkState = checkSubscribe2()
        // A completed check yields true; errors go through ErrorRetryMapper.
        return m.a.s.e.f.k_2(
            m.a.s.e.f.a(m.a.m_2.g(true), checkState),
            ErrorRetryMapper)
    }

    fun getFullSubscriptionInfo2(): m.a.m_2<FullSubscriptionInfo> {

        val checkState = checkSubscribe2()
        // A completed check yields limitation NONE; failures are mapped to a limitation or
        // rethrown by SubscriptionErrorMapper.
        val subscribeState = m.a.s.e.f.k_2(
                m.a.s.e.f.a(m.a.s.e.f.g(SubscriptionLimitation(LimitationType.NONE, null)), checkState),
                SubscriptionErrorMapper(this))


        // Zips the limitation with the user's tariff
        val tariffState = Api.request(api.userSubscription())
        Objects.requireNonNull(tariffState, "source2 is null")
        return m.a.s.e.f.o_2(
            arrayOf<m.a.o_2<*>>(subscribeState, tariffState),
            m.a.s.b.a.a_2(TariffLimitsCombiner))
    }

    fun checkAccess(
        allowedCallback: () -> Unit,
        notAllowedCallback: (() -> Unit) -> Unit,
        unknownErrorCallback: () -> Unit
    ): m.a.q.b {
        // Results go to AccessCheckConsumer; errors call unknownErrorCallback.
        return getFullSubscriptionInfo2()
            .i(
                AccessCheckConsumer(allowedCallback, notAllowedCallback, this),
                ErrorCallbackConsumer(unknownErrorCallback)
            )
    }

    fun checkSubscribe2(): m.a.a {
        return Api
            .request(
                api.userCheckSubscribe(hashMapOf("installation_unique_id" to Settings.getInstallationUniqueId2())))
    }

    fun openLimitationScreen2(problem: TariffProblem) {
        // With no application context nothing is opened.
        application
            .applicationContext
            ?.let { context ->
                val intent = Intent(context, NoTariffActivity::class.java).putExtra("problem", problem)

                // NOT_BINDED clears the existing task; NEW_TASK is always needed because this
                // starts from a non-Activity context.
                if (problem.type == ProblemType.NOT_BINDED)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                else
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                context.startActivity(intent)
            }
    }
}
