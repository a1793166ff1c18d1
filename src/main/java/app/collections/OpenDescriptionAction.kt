/*
 * Shows a collection's description by wrapping the text in DescriptionData under the "data"
 * argument of a new CollectionDescriptionFragment, then adding that fragment through the host
 * activity.
 */
package app.collections

import androidx.core.os.bundleOf
import app.collections.description.CollectionDescriptionFragment
import app.data.realm.addCurrentFragment
import app.film.details.DescriptionData

class OpenDescriptionAction(private val fragment: CollectionsFragment) :
    (String) -> Unit {
    override fun invoke(description: String) {
        val activity = fragment.requireActivity()
        val descriptionFragment = CollectionDescriptionFragment().apply {
            arguments = bundleOf("data" to DescriptionData(description))
        }
        activity.addCurrentFragment(descriptionFragment)
    }
}
