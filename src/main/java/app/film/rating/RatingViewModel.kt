/*
 * Holds the api and analytics for the rating screen, the rating event that RatingFragment
 * observes, and the running rating request so that a new click can dispose of it.
 */
package app.film.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeStats
import app.subscription.SingleLiveEvent
import innova.filmsclub.android.tv.network.Api
import io.reactivex.disposables.Disposable

class RatingViewModel(
    val api: Api,
    @JvmField
    val amplitudeStats: AmplitudeStats
) : ViewModel() {

    @JvmField val mutableRating = SingleLiveEvent<RatingFragment.RatingData>()

    val rating : LiveData<RatingFragment.RatingData> =  mutableRating

    var ratingRequest: Disposable? = null

}
