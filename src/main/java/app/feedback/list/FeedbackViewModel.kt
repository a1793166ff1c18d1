package app.feedback.list

import app.feedback.detail.ReviewFilter
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.Api.Companion.request
import innova.filmsclub.android.tv.network.backmodels.base.Feedback
import m.a.q.b

class FeedbackViewModel(val api: Api) : androidx.lifecycle.ViewModel() {
  var pendingRequest: b? = null
  var feedbacks: List<Feedback> = ArrayList()
  var filmId: Int? = null
  var selectedId: Int = 0
  lateinit var displayReview: (feedback: Feedback) -> Unit
  lateinit var buttonsState: (Boolean, Boolean) -> Unit
  var page = 1

  var filter: ReviewFilter = ReviewFilter.DEFAULT


  fun loadNextPage() {
    // The previous pendingRequest is passed to f() before being replaced, so only the newest
    // handle is kept.
    pendingRequest?.f()

    pendingRequest = api.mobileFeedbacks(page,10,filmId)
      .request()
      .i(FeedbackPageConsumer(this), PageErrorConsumer)
  }

  fun loadFirstPage() {
    pendingRequest?.f()
    pendingRequest = api.mobileFeedbacks(page,10,filmId)
      .request()
      .i(FeedbackSelectConsumer(this), SelectErrorConsumer)
  }

  fun updateButtonsState() {
    // An unknown selectedId gives -1; with one feedback at index 0 both flags are false.
    val current = feedbacks.indexOfFirst { it.id == selectedId }
    buttonsState(current != 0, current != feedbacks.size - 1)
  }
}
