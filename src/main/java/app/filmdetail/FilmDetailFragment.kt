/*
 * Builds a TV film-detail screen as a vertical stack of rows: a loading placeholder, an actions
 * row, seasons, episodes, actors, paged reviews and related titles, all held in rowsAdapter.
 * onCreate builds the rows once, onViewCreated attaches the adapter and subscribes observer
 * classes to the view model's LiveData, and onResume reloads the film by its slug on every resume.
 * Clicks that open overlays (info, rating, seasons) first capture a screenshot bitmap and pass it
 * as the overlay's background, and they store the clicked view so focus can return to it when this
 * fragment is shown again. Playback goes through a stream socket whose observer is attached in
 * observeSocket and removed in onPause.
 */
package app.filmdetail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.leanback.paging.PagingDataAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.lifecycle.ViewModelProvider
import androidx.leanback.app.RowsSupportFragment
import dagger.android.support.AndroidSupportInjection
import app.player.data.PlayerSeason
// The helpers of this screen stand in this package under these names.
import app.filmdetail.SeriesHeaderPresenter as DetailActionsPresenter
import app.filmdetail.RelatedFilmsPresenter as RelatedPresenter
import app.filmdetail.PlaceholderPresenter as LoadingPresenter
import app.filmdetail.FavoriteToggleConsumer as FavoriteToggledConsumer
import app.filmdetail.FilmDetailConsumer as FavoriteErrorConsumer
import app.filmdetail.FilmDetailLoadConsumer as FilmLoadedConsumer
import app.filmdetail.LoadErrorConsumer as FilmLoadErrorConsumer
import app.filmdetail.LoadStateListener as ReviewsLoadStateListener
import app.filmdetail.FilmDetailHandler as FilmDetailObserver
import app.filmdetail.TrailerLoadCallback as TrailersObserver
import app.filmdetail.SerialFocusListener as WatchCardFocusListener

import app.analytics.AmplitudeEvent
import app.home.IWatchEmpty as EmptyItem
import app.home.IWatchPlaceholderPresenter as EmptyItemPresenter
import app.data.realm.addFragment
import app.data.realm.loadBitmapFromViewBySdk26Descending
import app.data.realm.loadBitmapFromViewBySdkUnder26Descending
import app.data.realm.logDebug
import app.data.realm.observeData
import app.data.realm.toByteArray
import app.film.details.FilmInfo as InfoData
import app.film.details.DescriptionFragment as InfoFragment
import app.film.rating.RatingFragment
import app.collections.CollectionRow as DetailListRow
import app.serial.detail.SerialFragment as SeasonsFragment

import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.Feedback
import innova.filmsclub.android.tv.network.backmodels.base.People
import innova.filmsclub.android.tv.network.backmodels.base.Timeline
import innova.filmsclub.android.tv.network.backmodels.base.VideoList
import innova.filmsclub.android.tv.network.backmodels.request.FavoriteModel
import innova.filmsclub.android.tv.network.socket.StreamsLimitFragment
import innova.filmsclub.android.tv.ui.activity.OneReviewActivity
import innova.filmsclub.android.tv.ui.activity.SerialActivity
import innova.filmsclub.android.tv.utils.Settings
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties

import javax.inject.Inject
import kotlin.math.min

/**
 * A Leanback rows fragment; it is also pushed again by goToRelated to show a related title in a
 * new instance.
 */
class FilmDetailFragment : RowsSupportFragment() {

    companion object {
        /**
         * Argument key read in onResume; goToRelated and openSerialFragment write the same literal
         * "slug".
         */
        const val SLUG = "slug"
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun observeSocket(
            fragment: FilmDetailFragment,
            playerTransparentBackground: Int,
            src: String,
            bonusLength: Int,
            rateLength: Int,
            startAt: Int,
            endAt: Int,
            subtitlesSrcList: List<PlayerSeason>,
            audioList: List<String>,
            seek: Boolean,
            urlHls: String?,
            urlIframe: String?
        ) {
            // Reads viewModel, so this must run after onCreate has injected factory.
            val socket = fragment.viewModel.socketIoManager
            // Clearing first keeps a single SocketEventObserver on the view lifecycle even when
            // playback is started several times.
            socket.socketEventData.removeObservers(fragment.viewLifecycleOwner)
            socket.socketEventData.observe(fragment.viewLifecycleOwner,
                SocketEventObserver(
                    fragment,
                    playerTransparentBackground,
                    src,
                    startAt,
                    bonusLength,
                    rateLength,
                    endAt,
                    subtitlesSrcList,
                    audioList,
                    seek,
                    urlHls,
                    urlIframe,
                    socket
                )
            )
            // Connects only after the observer is registered, so the first socket events already
            // have a receiver.
            socket.connect()
        }
    }

    /**
     * Plays a title through the stream socket: observeSocket above with this fragment. type is the
     * film id, userId its name, durationMillis the start position in seconds, apiKey the user's
     * rating, maxQuality and availableTo the film's quality limit and rent end.
     */
    fun observeSocket(
        type: Int,
        userId: String,
        seasonNum: Int,
        episodeNum: Int,
        durationMillis: Int,
        seasonsInfo: List<PlayerSeason>,
        apiKey: Int,
        genres: List<String>,
        isMovie: Boolean,
        maxQuality: String?,
        availableTo: String?
    ) = observeSocket(
        this, type, userId, seasonNum, episodeNum, durationMillis, apiKey,
        seasonsInfo, genres, isMovie, maxQuality, availableTo
    )

    /**
     * Filled by AndroidSupportInjection in onCreate; viewModel is lazy so that it is not built
     * before this is set.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Looked up in the host activity in onViewCreated and cleared in onDestroyView, so it is only
     * valid while the view exists.
     */
    private var watchCardView: AppCompatTextView? = null
    /**
     * The view to refocus in onHiddenChanged once an overlay added on top of this fragment is
     * removed; it is also set in onResume before the stream-limit screen is shown.
     */
    var focusedView: View? = null
    /**
     * The five row fields below are assigned in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actorsList: ListRow
    lateinit var reviewsList: ListRow
    lateinit var seriesRow: ListRow
    lateinit var seasonsRow: ListRow
    lateinit var relatedRow: ListRow
    /**
     * Becomes true the first time bindSeries runs.
     */
    var seriesBound = false
    val requestCode = 202
    /**
     * Scoped to this fragment; the first access must come after injection in onCreate, or reading
     * the lateinit factory throws.
     */
    val viewModel: FilmDetailViewModel by lazy {
        ViewModelProvider(this, factory)[FilmDetailViewModel::class.java]
    }
    val pendingIds = ArrayList<Long>()
    /**
     * The outer adapter whose item order is the on-screen row order set up in onCreate.
     */
    val rowsAdapter = ArrayObjectAdapter(SerialRowPresenter(37))
    /**
     * Each lambda routes one button of the actions row to a method of this fragment; the last one
     * receives a Boolean focus flag.
     */
    private var detailActions: DetailActionsPresenter? = DetailActionsPresenter(
        { playClick() },
        { seasonsSeriesClick(it) },
        { addToFavorite() },  //TODO уточнить когда добавлять в избранное
        { rateClick(it) },
        { descClick(it) },
        { show(it) }
    )
    /**
     * Chooses a presenter by item class: VideoList seasons are drawn by SeasonsPresenter, whose
     * selection callback feeds bindSeries, and EmptyItem is drawn as the "nothing here yet" card.
     */
    private val presenterSelector = ClassPresenterSelector().apply {
        addClassPresenter(VideoList::class.java, SeasonsPresenter { list, selected, seriesPosition ->
            bindSeries(
                list,
                selected,
                seriesPosition
            )
        })
        addClassPresenter(EmptyItem::class.java, EmptyItemPresenter(null))
    }
    /**
     * Lazy so the click lambda can refer to seriesPresenter itself; a click proceeds only while
     * boundHolder is null, and onDestroyView resets it to null.
     */
    private val seriesPresenter: SeriesPresenter by lazy { SeriesPresenter { item, viewHolder ->
        val data = item to viewHolder
        // Ignore clicks while another series is still loading
        if (seriesPresenter.boundHolder == null) {
            seriesPresenter.setPlayingState(true, viewHolder)
            // Subscription check decides what happens next: success continues with the picked
            // episode and its holder, while the other two callbacks handle the limitation and
            // reset cases.
            viewModel.checkSubscription(SeriesDetailCallback(data, this), LimitationsResetCallback(this), ResetCallback(this))
        }
    }
    }

    /**
     * Holds at most the one Data item that addActionItem inserts.
     */
    private val actionsAdapter = ArrayObjectAdapter(detailActions)

    val actorsAdapter = ArrayObjectAdapter(ActorsPresenter())

    val seasonsAdapter = ArrayObjectAdapter(presenterSelector)
    val seriesAdapter = ArrayObjectAdapter(seriesPresenter)
    /**
     * Paged reviews compared with FeedbackDiffCallback; onCreate attaches a load-state listener to
     * it.
     */
    val reviewsAdapter = PagingDataAdapter<Feedback>(ReviewPresenter { goToReview(it) }, FeedbackDiffCallback)
    private val relatedList = ArrayObjectAdapter(RelatedPresenter { context, slug, view ->
        goToRelated(context, slug, view)
    })
    /**
     * One Unit item, so LoadingPresenter draws a single placeholder; onCreate puts this row at the
     * top and bindSeries removes it.
     */
    private val loadingRow = ListRow(null, ArrayObjectAdapter(LoadingPresenter())
        .also { it.addAll(0, List(1) { Unit }) })

    private fun playClick() {
        // Playback starts only through the subscription check, with FilmDetailCallback handling
        // success.
        viewModel.checkSubscription(FilmDetailCallback(this), ShowLimitationsCallback, EmptyCallback)
    }

    /**
     * On API 26+ the screenshot arrives asynchronously through the callback; below that it is
     * taken synchronously from the clicked view's root.
     */
    private fun seasonsSeriesClick(view: View) {
        focusedView = view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireView().loadBitmapFromViewBySdk26Descending(requireActivity()) { openSerialFragment(it) }
        } else {
            openSerialFragment(view.rootView.loadBitmapFromViewBySdkUnder26Descending())
        }
    }

    /**
     * Toggles favorite: favorite == true deletes it, false or null adds it; nothing happens while
     * filmDetailData has no value. The request is added to the view model's disposables, and the
     * two consumers handle the response or error.
     */
    private fun addToFavorite(){
        viewModel.run {
            filmDetailData.value?.let { film ->
                disposables.add(Api.request(
                    when (film.favorite) {
                        true -> api.mobileUserFavoriteDelete(film.id)
                        else -> api.mobileUserFavoriteAdd(FavoriteModel(film.id))
                    }
                ).subscribe(FavoriteToggledConsumer(this, film), FavoriteErrorConsumer(this, film)))
            }
        }
    }

    private fun rateClick(view: View){
        focusedView = view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireView().loadBitmapFromViewBySdk26Descending(requireActivity()) { openRatingScreen(it) }
        } else {
            // Below API 26 the view may be gone, in which case the rating screen gets a null
            // background.
            openRatingScreen(this.view?.rootView?.loadBitmapFromViewBySdkUnder26Descending())
        }
    }

    private fun descClick(view: View){
        focusedView = view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireView().loadBitmapFromViewBySdk26Descending(requireActivity()) { openInfoScreen(it) }
        } else {
            openInfoScreen(this.view?.rootView?.loadBitmapFromViewBySdkUnder26Descending())
        }
    }

    /**
     * No-op when the host is not a SerialActivity.
     */
    private fun show(value: Boolean) {
        getSerialActivity()?.setPlayerFocus(value)
    }

    /**
     * Keeps a single Data item at position 0. An existing item keeps its first non-null trailer
     * and always gets the latest film; otherwise a new Data(title, film) is made. onSuccess runs
     * only when the adapter was empty, i.e. once on first insertion. Example: a call with "A" adds
     * Data("A", film) and runs onSuccess; a later call with "B" keeps "A", refreshes film, and
     * skips onSuccess.
     */
    fun addActionItem(title: String?, onSuccess: (() -> Unit)? = null) {
        // Does nothing until the film has loaded.
        val film = viewModel.filmDetail.value ?: return
        val existsMainAction = actionsAdapter.size() != 0
        val detailAction: DetailActionsPresenter.Data = (if (existsMainAction) actionsAdapter.get(0) else null)
            ?.let { it as? DetailActionsPresenter.Data }
            ?.apply {
                if (this.trailer == null) {
                    this.trailer = title
                }
                this.detail = film
            } ?: DetailActionsPresenter.Data(title, film)
        if (actionsAdapter.size() == 0) {
            onSuccess?.invoke()
            actionsAdapter.add(actionsAdapter.size(), detailAction)
        }
        // Rebinds position 0 in every case so changes to trailer and detail show up.
        actionsAdapter.notifyArrayItemRangeChanged(0, 1)
    }

    /**
     * Called when a season is picked: shows its episodes and posts which episode to select.
     */
    fun bindSeries(list: VideoList, selected: VideoList?, seriesPosition: Timeline?) {
        seriesBound = true
        // Once a season is bound, the top placeholder is no longer needed.
        loadingRow.let(rowsAdapter::remove)
        // indexOf gives -1 when nothing was selected or the old season is not in the adapter.
        val selectedBlock = selected?.let(seasonsAdapter::indexOf) ?: -1
        val indexOfBlock = seasonsAdapter.indexOf(list)
        // Rebinding starts at the smaller of the old and new season indices so both redraw their
        // selection state; e.g. old 3 and new 1 gives 1.
        val seasonPosition = if (selectedBlock > -1) min(selectedBlock, indexOfBlock) else indexOfBlock
        seasonsAdapter.apply {
            val count = size()
            notifyArrayItemRangeChanged(seasonPosition, count)
        }
        seriesAdapter.clear()
        seriesAdapter.addAll(
            0, list.series.map {
                // Episodes without a TV poster get the film's image; the series items themselves
                // are changed in place.
                if (it.posterTv.isNullOrEmpty()) it.posterTv = viewModel.filmDetail.value?.img
                it
            }
        )
        viewModel.apply {
            // Index of the episode matching seriesPosition.series; 0 when there is no position,
            // and -1 from indexOfFirst when no episode matches.
            val episodePosition = seriesPosition?.series?.let { value ->
                list.series.indexOfFirst { it.series == value }
            } ?: 0
            val event = episodePosition to true
            // A pending selectedSeries wins over the computed pair and is cleared right after, so
            // it applies only once.
            selectedSeriesData.postValue(selectedSeries ?: event)
            selectedSeries = null
        }
    }

    /**
     * Null when the fragment is hosted by any other activity.
     */
    fun getSerialActivity() = context as? SerialActivity

    fun stopSeriesLoading() {
        // Clears the playing state so the next episode click is accepted again.
        seriesPresenter.setPlayingState(false, null)
    }

    fun openInfoScreen(background: Bitmap?) {
        val activity = requireActivity()
        val fragment = InfoFragment()
        // "data" is null if the film has not loaded; a missing year falls back to a fixed
        // placeholder text, and lists are joined with ", ".
        fragment.arguments = bundleOf(
            "data" to viewModel.filmDetail.value?.let { film ->
                InfoData(
                    genres = film.genre.joinToString(prefix = "", postfix = "", separator = ", ") { it.name },
                    year = film.year?.toString() ?: "Неизвестно",
                    country = film.countryOriginal.joinToString(prefix = "", postfix = "", separator = ", ") { it.name },
                    description = film.text,
                    producers = film.producers.joinToString(prefix = "", postfix = "", separator = ", ", transform = { item -> item.name }),
                    isAvailable = film.isFilm
                )
            },
            "background" to background?.toByteArray()
        )
        activity.addFragment(fragment)
        viewModel.amplitudeStats.logEvent(AmplitudeEvent.VIEW_INFO)
    }

    /**
     * The rating picked there comes back through the "rating" fragment result registered in
     * onCreate.
     */
    fun openRatingScreen(background: Bitmap?) {
        val activity = requireActivity()
        val vm = viewModel
        val fragment = RatingFragment()
        val bundle = bundleOf(
            "rating" to vm.filmDetail.value?.myRating?.amount,
            "film" to vm.filmDetail.value?.id,
            "isFilm" to vm.filmDetail.value?.isFilm
        )
        bundle.putByteArray("background", background?.toByteArray())
        fragment.arguments = bundle
        activity.addFragment(fragment)

    }

    fun openSerialFragment(background: Bitmap?) {
        // Without a loaded slug the seasons screen is not opened.
        val slug = viewModel.filmDetail.value?.slug ?: return
        val activity = requireActivity()
        val fragment = SeasonsFragment()
        fragment.arguments = bundleOf(
            "slug" to slug,
            "background" to background?.toByteArray()
        )
        activity.addFragment(fragment)
    }

    private fun goToReview(id: Int) {
        val context = requireContext()
        val intent = Intent(requireContext(), OneReviewActivity::class.java)
        // The review screen gets the clicked review id plus the film id, which is null if the film
        // has not loaded.
        intent.putExtras(bundleOf("currentId" to id, "filmId" to viewModel.filmDetail.value?.id))
        ContextCompat.startActivity(context, intent, null)
    }

    private fun goToRelated(context: Context, slug: String, view: View) {
        focusedView = view
        viewModel.amplitudeStats.logEvent(
            AmplitudeEvent.OPEN_SERIAL,
            OpenSerialProperties(OpenSerialProperties.OpenSerialFromProperty.RECOMMENDATIONS)
        )
        // Throws ClassCastException if the given context is not a FragmentActivity.
        val activity = context as FragmentActivity
        val fragment = FilmDetailFragment()
        fragment.arguments = bundleOf("slug" to slug)
        activity.addFragment(fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as dagger-android requires for fragments, so
        // factory is set before anything uses viewModel.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Applies a new user rating locally without a reload: the vote count goes up by one, the
        // new rating is added to the sum, and myRating takes the new value. Example: amount 10 and
        // rating 40 with a vote of 7 become 11 and 47; values of -1 or below are ignored.
        parentFragmentManager.setFragmentResultListener("rating", this) { _, result ->
            when {
                result.containsKey("ratingValue") -> {
                    val ratingResult: RatingFragment.RatingData? = result.getParcelable("ratingValue")
                    if (ratingResult != null && ratingResult.rating > -1) {
                        val raiting = ratingResult.rating
                        viewModel.run {
                            with(filmDetailData) {
                                val newJson = value?.apply {
                                    filmRating?.apply {
                                        amount++
                                        rating += raiting

                                    }
                                    myRating?.amount = raiting
                                }
                                // Posts the same mutated object so observers of filmDetailData
                                // redraw.
                                postValue(newJson)
                            }
                        }
                    }
                }
            }
        }
        rowsAdapter.add(
            rowsAdapter.size(),
            ListRow(0, null, actionsAdapter)
        )
        // Inserted at index 0 after the actions row was added, so the placeholder sits above it.
        rowsAdapter.add(
            0, loadingRow
        )
        val actorsRowHeader = HeaderItem(-1, getString(R.string.actors))
        val reviewsRowHeader = HeaderItem(-1, getString(R.string.reviews))
        val relatedHeader = HeaderItem(-1, getString(R.string.related_serials))

        // Row ids 1 to 5 follow the order in which the rows are appended below.
        seasonsRow = DetailListRow(
            1, HeaderItem(-1, getString(R.string.seasons_and_series)),
            seasonsAdapter.also {
                // The seasons row starts with the "nothing here yet" card until season data
                // arrives.
                it.add(
                    it.size(),
                    EmptyItem(
                        icon = R.drawable.img_iwatch,
                        title = getString(R.string.nothing_here_yet),
                        desc = getString(R.string.will_appear_seasons_and_series),
                        actionText = R.string.splash_text
                    )
                )
            }
        )
        seriesRow = DetailListRow(2, null, seriesAdapter)
        actorsList = DetailListRow(3, actorsRowHeader, actorsAdapter)
        reviewsList = DetailListRow(4, reviewsRowHeader, reviewsAdapter)
        relatedRow = DetailListRow(5, relatedHeader, relatedList)
        rowsAdapter.add(
            rowsAdapter.size(),
            this.seasonsRow
        )
        rowsAdapter.add(
            rowsAdapter.size(),
            this.seriesRow
        )
        rowsAdapter.add(
            rowsAdapter.size(),
            this.actorsList
        )
        rowsAdapter.add(
            rowsAdapter.size(),
            this.reviewsList
        )
        rowsAdapter.add(
            rowsAdapter.size(),
            this.relatedRow
        )
        val feedbackCallback = ReviewsLoadStateListener(this)
        // The listener gets this fragment so it can react to the reviews' loading states.
        reviewsAdapter.addLoadStateListener(feedbackCallback)
    }

    override fun onDestroyView() {
        // Drops references to this view's objects, including the presenter's static holders, so
        // they are not kept after the view is gone.
        peopleDiffCallback = null
        seriesPresenter.boundHolder = null
        if (detailActions != null) {
            DetailActionsPresenter.sharedViewHolder = null
            DetailActionsPresenter.rateButton = null
        }
        watchCardView = null
        focusedView = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Returns focus to the control that opened the overlay.
        if (!hidden) {
            focusedView?.requestFocus()
        } else {
        }
        // The host's title is focusable only while this fragment is visible.
        getSerialActivity()?.let { activity -> activity.binding?.titleText?.isFocusable = !hidden }
    }

    override fun onPause() {
        viewModel.apply {
            // Pairs with observeSocket: socket events stop reaching this screen while it is
            // paused.
            socketIoManager.socketEventData.removeObservers(viewLifecycleOwner)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the film on every resume, so data changed on other screens is picked up; with no
        // slug argument nothing is requested.
        arguments?.getString(SLUG)?.let { slug ->
            viewModel.apply {
                disposables.add(Api.request(api.filmSlug(
                    slug, "m3u8"
                )).subscribe(FilmLoadedConsumer(this), FilmLoadErrorConsumer(this)))
            }
        }
        val mSettings = Settings
        // The stream-limit flag wins and clears both flags; otherwise an admin-closed stream shows
        // the same screen with its own message. Focus is saved first so it can be restored
        // afterwards.
        if (mSettings.isLimitStream) {
            logDebug("Settings = ${mSettings.isLimitStream}")
            mSettings.isLimitStream = false
            mSettings.isCloseStream = false
            focusedView = requireActivity().currentFocus
            requireActivity().addFragment(StreamsLimitFragment())
        } else if (Settings.isCloseStream) {
            logDebug("Settings.isCloseStream = ${Settings.isCloseStream}")
            mSettings.isCloseStream = false
            focusedView = requireActivity().currentFocus
            requireActivity().addFragment(StreamsLimitFragment.newInstance(R.string.stream_closed_by_admin))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        watchCardView = requireActivity().findViewById(R.id.tvWatchCard)
        view.setBackgroundColor(requireContext().getColor(R.color.dark_navy_blue))
        adapter = rowsAdapter
        // Turns off layout and item animations for the grid.
        with(verticalGridView) {
            setHasOverlappingRendering(false)
            setAnimateChildLayout(false)
            setItemAnimator(null)
            setLayoutAnimation(null)
            // Align rows to the low edge of the window
            windowAlignment = 1
            windowAlignmentOffsetPercent = 0F
            windowAlignmentOffset = 0
            itemAlignmentOffsetPercent = 0F
        }
        with(viewLifecycleOwner) {
            // All observers are bound to the view lifecycle, so they stop when the view is
            // destroyed and are added again on the next onViewCreated.
            observeData(viewModel.filmDetail, FilmDetailObserver(this@FilmDetailFragment, this))
            observeData(viewModel.similarFilms, SimilarObserver(this@FilmDetailFragment))
            observeData(viewModel.selectedSeriesLive, SeasonPickCallback(this@FilmDetailFragment))
            observeData(viewModel.trailers, TrailersObserver(this@FilmDetailFragment))
        }
        // SeriesSelectionListener is told which row the vertical grid selects.
        verticalGridView.setOnChildViewHolderSelectedListener(SeriesSelectionListener(this))
        watchCardView?.onFocusChangeListener = WatchCardFocusListener(this)
    }

    /**
     * Matches people by id and treats them as unchanged only when they are equal as whole objects.
     */
    class PeopleDiffCallback : DiffCallback<People>() {
        override fun areContentsTheSame(oldItem: People, newItem: People): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: People, newItem: People): Boolean {
            return oldItem.id == newItem.id
        }

    }

    /**
     * Set to null in onDestroyView.
     */
    var peopleDiffCallback: DiffCallback<People>? = PeopleDiffCallback()
}
