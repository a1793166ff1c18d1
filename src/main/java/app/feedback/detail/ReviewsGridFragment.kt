/*
 * Shows a film's reviews in a two-column Leanback grid below a row of filter buttons, both backed
 * by adapters owned by ReviewsGridViewModel. onCreate injects the factory, hands the film_id
 * argument to the view model, sets the callback that opens OneReviewActivity and starts the first
 * load. onViewCreated sets up the grid, the paging trigger and the filter row, and D-pad up from
 * the top row moves focus to the filters.
 */
package app.feedback.detail

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.data.realm.ViewUtils
import app.ui.fragment.ScreenFragment
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.ui.activity.OneReviewActivity
import androidx.core.os.bundleOf
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ReviewsGridFragment : ScreenFragment(R.layout.fragment_reviews_grid) {
  lateinit var viewModel: ReviewsGridViewModel


  @Inject
  lateinit var factory: ViewModelProvider.Factory

  /**
   * Only D-pad up is handled: if the focused card is at adapter position 0 or 1, the first row of
   * two columns, focus jumps to the filter row and the key is consumed; otherwise false lets
   * normal handling proceed.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?, content: View?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
      val group = requireView().findViewById<VerticalGridView>(R.id.reviewsGrid)
      val focused = group.findFocus()
      if (focused != null) {
        val holder = group.findContainingItemView(focused)?.let { group.getChildViewHolder(it) }
        if (group.getChildAdapterPosition(holder!!.itemView) < 2) {
          // top row
          requireView().findViewById<ListRowView>(R.id.filterButtonsRv).requestFocus()
          return true;
        }
      }
    }

    return false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so that factory is set before the view model is created
    // below.
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)

    viewModel = ViewModelProvider(this, factory).get(ReviewsGridViewModel::class.java)
    viewModel.filmId = arguments?.getInt("film_id")
    viewModel.gotoReview = { filter, currentId ->
      startActivity(Intent(context, OneReviewActivity::class.java).apply {
        // OneReviewActivity receives the filter as its ordinal, the clicked review id and the same
        // film_id.
        putExtras(
          bundleOf(
            "filter" to filter.ordinal,
            "currentId" to currentId,
            "filmId" to arguments?.getInt("film_id")
          )
        )
      })
    }
    viewModel.reload()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)


    arguments?.getByteArray("background")?.let {
      val b = BitmapFactory.decodeByteArray(it, 0, it.size)
      ViewUtils.setBackground(this, b)
    }

    val group = requireView().findViewById<VerticalGridView>(R.id.reviewsGrid)
    group.setNumColumns(2)
    group.setColumnWidth(ViewUtils.dpToPx(450f))

    group.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
      override fun onChildViewHolderSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
        // Selecting either of the last two positions asks for more; with 10 reviews loaded,
        // positions 8 and 9 trigger it, and loadReviews ignores the call while a request is
        // pending.
        if (position == viewModel.reviewsAdapter.itemCount - 1 || position == viewModel.reviewsAdapter.itemCount - 2) {
          viewModel.loadReviews()
        }
      }
    })

    group.setAdapter(viewModel.reviewsAdapter)

    requireView().findViewById<ListRowView>(R.id.filterButtonsRv).apply {
      gridView.setAdapter(viewModel.filterAdapter)
      gridView.setPadding(ViewUtils.dpToPx(3f), gridView.paddingTop, gridView.paddingRight, gridView.paddingBottom)
    }
  }
}
