/*
 * Shows the rows of CollectionsViewModel.collectionsAdapter in a leanback rows fragment and wires
 * the model's navigation callbacks to MainActivity. onCreate injects the factory, fills
 * openCollection, openSerials and openCollections, and observes films; the watch cards post to
 * films when one is activated, which starts the access check before playback. Every onResume and
 * every unhide reloads all three rows from page 1. The companion builds the styled texts for the
 * empty-row placeholders.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.analytics.AmplitudeEvent
import app.analytics.events.WatchPresenter
import app.collections.CollectionsFragment as CollectionDetailsFragment
import app.ui.fragment.FragmentMarker
import app.data.realm.dp
import app.data.realm.observe
import app.data.realm.showToast
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.ui.activity.MainActivity
import innova.filmsclub.android.tv.ui.fragment.navigation.NavigationOpenableFragment
import androidx.leanback.app.RowsSupportFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CollectionsFragment : RowsSupportFragment(), FragmentMarker {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    val screenId = 201

    val viewModel: CollectionsViewModel by lazy {
        ViewModelProvider(this, factory).get(CollectionsViewModel::class.java)
    }

    var lastFocusedView: View? = null

    val selectedIds = arrayListOf<Long>()
    private val paddingDp by lazy { dp(10F) }

    /**
     * Calls updatePlayState with false and no holder; the films observer below acts only while
     * filmsAdapter.currentHolder is null.
     */
    fun refresh() {
        viewModel.filmsAdapter.updatePlayState(false, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so factory is set before anything can touch the
        // lazy viewModel.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // The model's presenters call these lambdas on click, so they must be set here before
            // any row is shown; an unset lateinit throws.
            openCollection = {
                (requireActivity() as MainActivity).setCurrentFragment(
                    CollectionDetailsFragment().apply {
                        arguments = bundleOf(
                            "slug" to it.slug,
                            "collection_id" to it.id
                        )
                    }
                )
            }
            // Switches sections by clicking the second item of the navigation fragment. That
            // fragment must be attached under R.id.navigation and be a NavigationOpenableFragment,
            // or the cast throws.
            openSerials = {
                val ms = (requireActivity() as MainActivity).supportFragmentManager
                val nf = ms.findFragmentById(R.id.navigation)
                val navFragment = nf as NavigationOpenableFragment
                val serialsButton = navFragment.binding.secondItem.root
                serialsButton.performClick()
            }
            openCollections = {
                (requireActivity() as MainActivity).clickNavigationItem()
            }
        }

        observe(viewModel.films) {
            // Skipped while a holder is already in progress or for a null value; an unavailable
            // film only shows the rent-expired toast and never reaches the access check.
            if (viewModel.filmsAdapter.currentHolder == null && it != null) {
                if (it.first.isFilm && !it.first.isAvailable) {
                    context?.showToast(resources.getString(R.string.rent_expired_message))
                } else {
                    viewModel.filmsAdapter.updatePlayState(true, it.second)
                    // allowed checks the stream limit over the socket and opens the player,
                    // notAllowed shows the limitation screen; each outcome clears the progress.
                    viewModel.checkSubscriptionWrapper.checkAccess(
                        ConnectSocketAction(this, it), ShowLimitationsAction(this), ResetStreamsAction(this)
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket is closed when the fragment is destroyed, not in the model's onCleared.
        viewModel.socket.disconnect()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Coming back into view reloads every row from page 1 and returns focus to
        // lastFocusedView, if one was stored.
        if (!hidden) {
            with(viewModel) {
                loadFavoriteCollections(true)
                loadSerials(true)
                loadFavorites(true)
            }
            lastFocusedView?.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Same reload as when the fragment is unhidden; this path also logs the open event.
        with(viewModel) {
            loadFavoriteCollections(true)
            loadSerials(true)
            loadFavorites(true)
        }
        viewModel.amplitudeStats.logEvent(AmplitudeEvent.OPEN_I_WATCH)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Top and bottom get 10dp, the left edge is zeroed, and the right keeps the grid's own
        // padding.
        verticalGridView?.setPadding(0, paddingDp, verticalGridView?.paddingRight ?: 0, paddingDp)
        view.setBackgroundColor(requireContext().getColor(R.color.filter_sort))
        adapter = viewModel.collectionsAdapter
        setOnItemViewSelectedListener(RowSelectionListener(this))
    }

    companion object {
        /**
         * Colors the characters from index 14 up to end (26 by default); a text shorter than end
         * makes setSpan throw IndexOutOfBoundsException.
         */
        fun applyTitleSpan(
            context: Context,
            text: String,
            end: Int = 26
        ): SpannableString {
            val spannable = SpannableString(text)
            val titleColor = context.getColor(R.color.lightish_blue)
            val titleColorSpan = ForegroundColorSpan(titleColor)
            spannable.setSpan(titleColorSpan, 14, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        /**
         * Replaces characters 41 to 43 with the icon drawable, so text must be at least 44
         * characters long; INCLUSIVE_EXCLUSIVE lets text inserted at index 41 join the span.
         */
        fun applyIconSpan(
            context: Context,
            text: String,
            icon: Int = R.drawable.ic_text_favorite
        ): SpannableString {
            val spannable = SpannableString(text)
            val imageSpan = ImageSpan(context, icon)
            spannable.setSpan(imageSpan, 41, 44, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }
}
