/*
 * Holds the state and adapters of one collection page. rowsAdapter starts with three placeholder
 * rows: the banner at index 0, a films row with no header at index 1 and a collections row with a
 * header at index 2. The banner's callbacks read isFavorite and collectionId through !!, so both
 * must be set before the favorite button is used. openCollection and openDescription must also be
 * assigned before any click.
 */
package app.collections

import android.util.Log
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.ViewModel
import app.analytics.AmplitudeStats
import app.analytics.events.CollectionCardPresenter
import app.analytics.events.ContentCardPresenter
import app.tv.listeners.BannerPlaceholderPresenter
import app.tv.listeners.GeneralPlaceholderPresenter
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.Api.Companion.request
import innova.filmsclub.android.tv.network.backmodels.base.FavoriteCollection
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties

class CollectionsViewModel(val api: Api, val amplitudeStats: AmplitudeStats) :
    ViewModel() {
    val collectionRowPresenter = CollectionsRowPresenter(29)
    @JvmField
    val rowsAdapter = ArrayObjectAdapter(collectionRowPresenter)
    @JvmField
    val collectionBannerPresenter =
        ContentCardPresenter(OpenSerialProperties.OpenSerialFromProperty.SELECTION)
    @JvmField
    val collectionBannerRow = ArrayObjectAdapter(
        CollectionBannerPresenter(
        {
            Log.d("jojo", "обратились, получили ${isFavorite}")
            isFavorite!!
        },
        {
            isFavorite = it
        },
        {
            api.deleteFavoritesCollection(collectionId!!).request()
        },
        {
            api.addFavoritesCollection(FavoriteCollection(collectionId = collectionId!!)).request()
        },
        {
            openDescription(it)
        }
    )
    )
    @JvmField
    val collectionsRow = ArrayObjectAdapter(
        CollectionCardPresenter {
            openCollection(it)
        }
    )
    @JvmField
    val filmsRow: CollectionRow

    lateinit var openCollection: (FilmsCollection) -> Unit
    lateinit var openDescription: (String) -> Unit
    lateinit var slug: String
    @JvmField
    var isFavorite: Boolean? = null
    @JvmField
    var collectionId: Int? = null
    @JvmField
    var selectedIndex = 0
    @JvmField
    var page = 1

    init {
        val placeholderRow = ArrayObjectAdapter(GeneralPlaceholderPresenter())
        // List(5) { } yields five Unit items, so the films row shows five placeholder cards.
        placeholderRow.addAll(0, List(5) { })
        filmsRow = CollectionRow(
            null,
            placeholderRow
        )
        val bannerPlaceholderRow = ArrayObjectAdapter(BannerPlaceholderPresenter())
        bannerPlaceholderRow.addAll(0, List(1) { })
        val bannerRow = CollectionRow(0L, null, bannerPlaceholderRow)
        // Inserting at size() on the still empty adapter puts the banner at index 0, ahead of the
        // films row and the collections row.
        rowsAdapter.add(rowsAdapter.size(), bannerRow)
        rowsAdapter.add(1, filmsRow)

        rowsAdapter.add(
            2, CollectionRow(
                HeaderItem(
                    -1L,
                    "Подборки"
                ),
                ArrayObjectAdapter(GeneralPlaceholderPresenter()).apply {
                    addAll(0, List(5) { })
                }
            )
        )

        // Allows up to 100 recycled views for this card presenter in the shared pool, so cards can
        // be reused instead of being inflated again.
        collectionRowPresenter.setRecycledPoolSize(collectionBannerPresenter, 100)
    }
}
