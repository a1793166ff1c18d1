/*
 * Pages through a film's feedback, 10 per request, and disposes any pending request before
 * starting another. Results go to FeedbackPageConsumer or FeedbackSelectConsumer, and buttonsState
 * reports where selectedId sits in feedbacks.
 */
package app.feedback.list

import app.feedback.detail.ReviewFilter
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.Api.Companion.request
import innova.filmsclub.android.tv.network.backmodels.base.Feedback
import io.reactivex.disposables.Disposable as b

class FeedbackViewModel(val api: Api) : androidx.lifecycle.ViewModel() {
  var pendingRequest: b? = null
  @JvmField
  var feedbacks: List<Feedback> = ArrayList()
  var filmId: Int? = null
  @JvmField
  var selectedId: Int = 0
  lateinit var displayReview: (feedback: Feedback) -> Unit
  lateinit var buttonsState: (Boolean, Boolean) -> Unit
  @JvmField
  var page = 1

  @JvmField
  var filter: ReviewFilter = ReviewFilter.DEFAULT


  fun loadNextPage() {
    pendingRequest?.dispose()

    pendingRequest = api.mobileFeedbacks(page,10,filmId)
      .request()
      .subscribe(FeedbackPageConsumer(this), ErrorConsumer.INSTANCE)
  }

  fun loadFirstPage() {
    pendingRequest?.dispose()
    pendingRequest = api.mobileFeedbacks(page,10,filmId)
      .request()
      .subscribe(FeedbackSelectConsumer(this), ErrorConsumer2.INSTANCE)
  }

  fun updateButtonsState() {
    // The first flag is false only for the first review and the second only for the last; if
    // selectedId is missing from a non-empty list, index -1 enables both.
    val current = feedbacks.indexOfFirst { it.id == selectedId }
    buttonsState(current != 0, current != feedbacks.size - 1)
  }
}
