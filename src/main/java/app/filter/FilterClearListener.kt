/*
 * Resets the filter screen by replacing every variant in the activity's adapter with an unselected
 * copy that has the same text, keeping the original order.
 */
package app.filter

import android.view.View
import innova.filmsclub.android.tv.ui.activity.FilterActivity

class FilterClearListener(private val filterActivity: FilterActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        filterActivity.run {
            // The copies are built before clear() because their texts are read from the same
            // adapter that clear() empties.
            val variants = arrayListOf<FilterVariantData>().apply {
                for (i in 0 until adapter.size()) {
                    val global = (adapter.get(i) as FilterVariantData).text
                    add(
                        FilterVariantData(
                            global,
                            false
                        )
                    )
                }
            }
            adapter.clear()
            adapter.addAll(0, variants)
        }
    }
}
