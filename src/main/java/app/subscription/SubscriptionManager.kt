/*
 * Checks the user's subscription on the server and turns the outcome into what the UI acts on.
 * checkSubscribe2 is the base call: isSubscribed maps its completion to true and hands errors to
 * ErrorRetryMapper, while getFullSubscriptionInfo2 maps completion to limitation NONE, known error
 * codes to limitations through SubscriptionErrorMapper, and zips that with the user's tariff.
 * checkAccess subscribes to that combined result, and openLimitationScreen2 starts
 * NoTariffActivity with the given problem.
 */
package app.subscription

import android.app.Application
import android.content.Intent
import app.filter.ProblemType
import app.filter.TariffProblem
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.ui.activity.NoTariffActivity
import innova.filmsclub.android.tv.utils.Settings
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Objects

class SubscriptionManager(
    val api: Api,
    @JvmField val application: Application
) {
    fun isSubscribed(): Single<Boolean> {
        // checkSubscribe().andThen(Single.just(true)).onErrorResumeNext(...)
        val checkState = checkSubscribe2()
        return checkState
            .andThen(Single.just(true))
            .onErrorResumeNext(ErrorRetryMapper.INSTANCE)
    }

    fun getFullSubscriptionInfo2(): Single<FullSubscriptionInfo> {

        val checkState = checkSubscribe2()
        val subscribeState = checkState
                .andThen(Single.just(SubscriptionLimitation(LimitationType.NONE, null)))
                .onErrorResumeNext(SubscriptionErrorMapper(this))


        // Zips the limitation with the user's tariff
        val tariffState = Api.request(api.userSubscription())
        Objects.requireNonNull(tariffState, "source2 is null")
        // Zip emits only when both sources succeed; an error from either, such as a rethrown 401,
        // fails the whole Single.
        return Single.zip(
            subscribeState, tariffState,
            TariffLimitsCombiner.INSTANCE)
    }

    fun checkAccess(
        allowedCallback: () -> Unit,
        notAllowedCallback: (() -> Unit) -> Unit,
        unknownErrorCallback: () -> Unit
    ): Disposable {
        return getFullSubscriptionInfo2()
            .subscribe(
                AccessCheckConsumer(allowedCallback, notAllowedCallback, this),
                ErrorCallbackConsumer(unknownErrorCallback)
            )
    }

    fun checkSubscribe2(): Completable {
        return Api
            .request(
                api.userCheckSubscribe(hashMapOf("installation_unique_id" to Settings.installationUniqueId!!)))
    }

    fun openLimitationScreen2(problem: TariffProblem) {
        application
            .applicationContext
            ?.let { context ->
                val intent = Intent(context, NoTariffActivity::class.java).putExtra("problem", problem)

                // NOT_BINDED clears the existing task so the limitation screen is left alone in
                // it; NEW_TASK is always added because the context is the application's, not an
                // activity's.
                if (problem.type == ProblemType.NOT_BINDED)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                else
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                context.startActivity(intent)
            }
    }
}
