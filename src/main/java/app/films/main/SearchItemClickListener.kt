/*
 * Handles clicks on search results according to the item's type. A collection with an id of zero
 * or more opens a collections fragment, with its slug and id in the arguments. A collection with a
 * negative id falls back to the activity's navigation-item click. A film item opens its screen,
 * tagged as opened from search, and reports the click to the popularity endpoint. Any other item,
 * including null, is ignored.
 */
package app.films.main

import androidx.core.os.bundleOf
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.collections.CollectionsFragment
import innova.filmsclub.android.tv.network.Api
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import innova.filmsclub.android.tv.ui.activity.MainActivity
import innova.filmsclub.android.tv.ui.activity.SerialActivity
import innova.filmsclub.android.tv.utils.amplitude.properties.OpenSerialProperties

class SearchItemClickListener(private val fragment: SearchFragment) : OnItemViewClickedListener {

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        fragment.apply {
            if (item is FilmsCollection) {
                // The cast requires the host to be MainActivity; any other activity throws
                // ClassCastException.
                with(requireActivity() as MainActivity) {
                    if (item.id > -1) {
                        val collectionFragment = CollectionsFragment()
                        collectionFragment.arguments = bundleOf(
                            "slug" to item.slug,
                            "collection_id" to item.id
                        )
                        setCurrentFragment(collectionFragment)
                    } else {
                        clickNavigationItem()
                    }
                }
            } else if (item is FilmsAllV21Serializer) {
                // A title opens its screen; a loading card (a placeholder item) does nothing.
                SerialActivity.start(
                    requireContext(),
                    (item as FilmsAllV21Serializer).slug,
                    OpenSerialProperties.OpenSerialFromProperty.SEARCH
                )
                // The popularity call is fire-and-forget. A null slug is sent as an empty string,
                // and errors go to the sink.
                Api.request(viewModel.api.filmIncreasePopularityId(item.slug.orEmpty()))
                    .subscribe(EmptyAction.instance, ThrowableSink.instance)
            }

        }
    }

}
