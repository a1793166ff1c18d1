/*
 * Does what OpenCollectionAction does but is held by a CollectionsFragment2: it builds a
 * CollectionsFragment with the collection's slug and id and hands it to MainActivity. The cast
 * throws for any other activity.
 */
package app.collections

import androidx.core.os.bundleOf
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import innova.filmsclub.android.tv.ui.activity.MainActivity

class OpenCollectionFromHostAction(private val host: CollectionsFragment2) :
    (FilmsCollection) -> Unit {
    override fun invoke(collection: FilmsCollection) {
        (host.requireActivity() as MainActivity).setCurrentFragment(
            CollectionsFragment().apply {
                arguments = bundleOf(
                    "slug" to collection.slug,
                    "collection_id" to collection.id,
                )
            })
    }
}
