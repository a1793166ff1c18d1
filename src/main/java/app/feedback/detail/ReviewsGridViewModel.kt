/*
 * Holds the review grid and filter row adapters and the paging state for one film's reviews. Each
 * ItemBridgeAdapter wraps an ArrayObjectAdapter with its presenter. reload disposes any pending
 * request, resets to page 1, clears the grid and calls loadReviews. loadReviews asks for 10
 * reviews and does nothing while disposable is set; results go to FeedbackRefreshConsumer and
 * errors go to ErrorConsumer.
 */
package app.feedback.detail

import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.Api.Companion.request
import androidx.leanback.widget.ArrayObjectAdapter as c_2
import androidx.leanback.widget.ItemBridgeAdapter as z
import io.reactivex.disposables.Disposable as b

class ReviewsGridViewModel(val api: Api) : androidx.lifecycle.ViewModel() {
  var filmId: Int? = null
  @JvmField
  var filter: ReviewFilter = ReviewFilter.DEFAULT
  val reviewsAdapter = z()
  val filterAdapter = z()
  val reviewsBridge = c_2(FeedbackPresenter { gotoReview(filter, it) })
  val filterBridge: c_2 by lazy { c_2(ReviewGridButtonPresenter {
    // Clicking a button that is already pressed clears the filter, so the loop below leaves no
    // button pressed.
    val newFilter = if (it.pressed) {
      ReviewFilter.DEFAULT;
    } else it.type

    var pos = 0;
    // deselect others
    for (i in 0 until filterAdapter.itemCount) {
      val item = filterBridge.get(i) as ReviewGridButton;
      item.pressed = item.type == newFilter;
      if (item.pressed) {
        pos = i;
      }
    }

    // pos stays 0 when nothing ends up pressed, so in that case only the button at index 1 is
    // redrawn.
    if (pos == 0) {
      filterAdapter.notifyItemRangeChanged(1, 1)
    } else {
      filterAdapter.notifyItemRangeChanged(0, 1)
    }

    filter = newFilter;

    reload()
  }) }
  lateinit var gotoReview: (filter: ReviewFilter, currentId: Int) -> Unit
  @JvmField
  var page = 1
  @JvmField
  var disposable: b? = null

  init {
    androidx.leanback.widget.FocusHighlightHelper.setupBrowseItemFocusHighlight(reviewsAdapter, 4, false)
    androidx.leanback.widget.FocusHighlightHelper.setupBrowseItemFocusHighlight(filterAdapter, 1, false)
    reviewsAdapter.setAdapter(reviewsBridge)
    filterAdapter.setAdapter(filterBridge)

    filterBridge.addAll(0, listOf(
      ReviewGridButton(ReviewFilter.POSITIVE),
      ReviewGridButton(ReviewFilter.NEGATIVE)
    ))
  }

  fun reload() {
    disposable?.dispose()
    disposable = null

    page = 1
    reviewsBridge.clear()

    loadReviews()
  }

  fun loadReviews() {
    if (disposable != null) return

    val disposable = api
      .mobileFeedbacks(page, 10, filmId)
      .request().subscribe(FeedbackRefreshConsumer(this), ErrorConsumer.INSTANCE)

    this.disposable = disposable
  }
}
