package app.feedback.detail

import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.Api.Companion.request
import j.o.j.c_2
import j.o.j.z
import m.a.q.b

class ReviewsGridViewModel(val api: Api) : androidx.lifecycle.ViewModel() {
  var filmId: Int? = null
  var filter: ReviewFilter = ReviewFilter.DEFAULT
  val reviewsAdapter = z()
  val filterAdapter = z()
  val reviewsBridge = c_2(FeedbackPresenter { gotoReview(filter, it) })
  val filterBridge = c_2(ReviewGridButtonPresenter {
    // Clicking the pressed button clears the filter; clicking another button selects its type.
    val newFilter = if (it.pressed) {
      ReviewFilter.DEFAULT;
    } else it.type

    // pos stays 0 when DEFAULT is chosen, so clearing takes the same branch as the first button.
    var pos = 0;
    // deselect others
    for (i in 0 until filterAdapter.b()) {
      val item = filterBridge.a(i) as ReviewGridButton;
      item.pressed = item.type == newFilter;
      if (item.pressed) {
        pos = i;
      }
    }

    if (pos == 0) {
      filterAdapter.e(1, 1)
    } else {
      filterAdapter.e(0, 1)
    }

    filter = newFilter;

    reload()
  })
  lateinit var gotoReview: (filter: ReviewFilter, currentId: Int) -> Unit
  var page = 1
  var disposable: b? = null

  init {
    j.o.a.k(reviewsAdapter, 4, false)
    j.o.a.k(filterAdapter, 1, false)
    reviewsAdapter.r(reviewsBridge)
    filterAdapter.r(filterBridge)

    filterBridge.g(0, listOf(
      ReviewGridButton(ReviewFilter.POSITIVE),
      ReviewGridButton(ReviewFilter.NEGATIVE)
    ))
  }

  fun reload() {
    // Setting disposable to null is required: loadReviews returns early while it is non-null.
    disposable?.f()
    disposable = null

    page = 1
    reviewsBridge.h()

    loadReviews()
  }

  fun loadReviews() {
    // While a handle is held, scroll-triggered calls do nothing; reload clears it first.
    if (disposable != null) return

    val disposable = api
      .mobileFeedbacks(page, 10, filmId)
      .request().i(FeedbackRefreshConsumer(this), ErrorConsumer)

    this.disposable = disposable
  }
}
