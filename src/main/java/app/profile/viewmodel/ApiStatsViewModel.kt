/*
 * Keeps an Api and stats tracker; RxJava subscriptions added to its CompositeDisposable are
 * disposed once the view model is cleared.
 */
package app.profile.viewmodel

import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeStats
import innova.filmsclub.android.tv.network.Api
import io.reactivex.disposables.CompositeDisposable

class ApiStatsViewModel(
    val api: Api,
    val amplitudeStats: AmplitudeStats
) : ViewModel() {
    var disposables = CompositeDisposable()


    override fun onCleared() {
        disposables.dispose()
    }


}
