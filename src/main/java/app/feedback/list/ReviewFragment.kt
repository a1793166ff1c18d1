/*
 * Shows one review at a time, with previous and next buttons. The fragment gets its
 * FeedbackViewModel from the injected factory and copies the review id, film and filter from its
 * arguments. It then gives the view model two callbacks: one fills the review views, the other
 * shows or hides the buttons. The buttons move selectedId through the view model's loaded
 * feedbacks list, and reaching the last loaded review asks for the next page.
 */
package app.feedback.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.feedback.detail.ReviewFilter
import innova.filmsclub.android.tv.R
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory as i0
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_one_review.*

class ReviewFragment : Fragment() {

    @Inject
    lateinit var factory: i0

    lateinit var viewModel: FeedbackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so factory is already set when it is read below.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Reuse the stored view model for this key or create it through the injected factory
        val viewModelFactory = factory
        val store = viewModelStore
        val canonicalName = FeedbackViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key has the same format as the one ViewModelProvider.get(Class) builds, so it
        // returns the instance that a call without an explicit key would return.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        viewModel = ViewModelProvider(store, viewModelFactory).get(key, FeedbackViewModel::class.java)
        arguments?.let {
            viewModel.selectedId = it.getInt("current_id")
            viewModel.filmId = it.getInt("film_id")
            // The filter argument is an ordinal into ReviewFilter.values(), and a value outside
            // that range throws.
            viewModel.filter = ReviewFilter.values()[it.getInt("filter")]
        }
        // Hides the loading shimmer and fills the review views. An empty image string loads the
        // placeholder drawable instead, and every avatar is center-cropped and masked to the
        // placeholder's shape.
        viewModel.displayReview = { review ->
            shimmerView.visibility = View.GONE
            shimmerView.stopShimmer()
            shimmerView.hideShimmer()
            textView3.text = review.title
            nameTv.text = review.username
            reviewTextTV.text = review.text
            likeDislikeIv.setImageResource(
                if (review.like) R.drawable.ic_review_like
                else R.drawable.ic_review_dislike
            )
            Glide.with(requireContext().applicationContext)
                .load(
                    if (review.image?.isEmpty() == true) requireContext().getDrawable(R.drawable.ic_user_placeholder)
                    else review.image
                )
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), jp.wasabeef.glide.transformations.MaskTransformation(R.drawable.ic_user_placeholder))))
                .into(avatarIv)
        }
        // prev and next decide whether each button is shown; false sets GONE, so the button also
        // takes no space in the layout.
        viewModel.buttonsState = { prev, next ->
            prevView.visibility = if (prev) View.VISIBLE else View.GONE
            nextView.visibility = if (!next) View.GONE else View.VISIBLE
        }
        viewModel.loadFirstPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_one_review, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createListeners()
    }

    private fun createListeners() {
        prevView.setPresenterAdapter(
            NavButtonPresenter(getString(R.string.previous_review)) {
                if (viewModel.feedbacks.size != 0) {
                    val reviews = viewModel.feedbacks
                    // Finds the shown review by its id, then shows the one before it. For example,
                    // ids [10, 20, 30] with selectedId 20 give index 1, and id 10 is shown.
                    val index = reviews.indexOf(reviews.firstOrNull { it.id == viewModel.selectedId })
                    val review = viewModel.feedbacks[index - 1]
                    viewModel.selectedId = review.id
                    viewModel.displayReview(review)
                    viewModel.updateButtonsState()
                }
            }, 4
        )
        nextView.setPresenterAdapter(
            NavButtonPresenter(getString(R.string.next_review)) {
                if (viewModel.feedbacks.size != 0) {
                    val reviews = viewModel.feedbacks
                    val index = reviews.indexOf(reviews.firstOrNull { it.id == viewModel.selectedId })
                    // With ids [10, 20, 30] and selectedId 20, nextIndex is 2, which is the last
                    // index, so the next page is requested after review 30 is shown.
                    val nextIndex = index + 1
                    val review = viewModel.feedbacks[nextIndex]
                    viewModel.selectedId = review.id
                    viewModel.displayReview(review)
                    viewModel.updateButtonsState()
                    // Reaching the last loaded review requests the next page
                    if (nextIndex == viewModel.feedbacks.size - 1) {
                        viewModel.loadNextPage()
                    }
                }
            }, 4
        )
    }

}
