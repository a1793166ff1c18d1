/*
 * Opens a collection as a new CollectionsFragment and passes its slug and id under the "slug" and
 * "collection_id" keys that CollectionsFragment reads. The host activity must be a MainActivity,
 * or the cast throws.
 */
package app.collections

import androidx.core.os.bundleOf
import innova.filmsclub.android.tv.network.backmodels.base.FilmsCollection
import innova.filmsclub.android.tv.ui.activity.MainActivity

class OpenCollectionAction(private val fragment: CollectionsFragment) :
    (FilmsCollection) -> Unit {
    override fun invoke(collection: FilmsCollection) {
        (fragment.requireActivity() as MainActivity).setCurrentFragment(
            CollectionsFragment().apply {
                arguments = bundleOf(
                    "slug" to collection.slug,
                    "collection_id" to collection.id,
                )
            })
    }
}
