/*
 * Backs a grid of placeholder collection cards. rows is bridged to collectionsRow, which holds 15
 * Unit placeholders and uses small zoom focus highlighting. Clicks from both presenters go through
 * CollectionClickHandler to openCollection, which the owner must assign before any click.
 */
package app.collections

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeStats
import app.analytics.events.CollectionPresenter
import app.analytics.events.PlaceholderPresenter
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection

class LoadingCollectionsViewModel(val api: Api, val amplitudeStats: AmplitudeStats) :
    ViewModel() {

    lateinit var openCollection: (FilmsCollection) -> Unit

    val rows = ItemBridgeAdapter()
    @JvmField
    val shimmerRow = ArrayObjectAdapter(CollectionPresenter(CollectionClickHandler(this)))
    val collectionsRow =
        ArrayObjectAdapter(PlaceholderPresenter(CollectionClickHandler(this)))

    init {
        // The false argument turns off the dimmer, so only the zoom marks the focused item.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(rows, FocusHighlight.ZOOM_FACTOR_SMALL, false)
        collectionsRow.addAll(0, List(15) { })
        rows.setAdapter(collectionsRow)
    }

    class CollectionClickHandler(private val viewModel: LoadingCollectionsViewModel) :
        (FilmsCollection) -> Unit {
        /**
         * openCollection is read at invoke time, so the handler can be built in field initializers
         * before the property is assigned.
         */
        override fun invoke(collection: FilmsCollection) {
            viewModel.openCollection(collection)
        }
    }
}
