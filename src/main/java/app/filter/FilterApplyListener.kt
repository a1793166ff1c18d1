/*
 * Handles the filter screen's apply button. It collects the text of each selected variant in the
 * activity's adapter, in adapter order, returns them under "variants" with RESULT_OK, and then
 * closes the activity.
 */
package app.filter

import android.app.Activity
import android.content.Intent
import android.view.View
import innova.filmsclub.android.tv.ui.activity.FilterActivity

class FilterApplyListener(private val filterActivity: FilterActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        filterActivity.run {
            setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(
                "variants",
                arrayListOf<String>().apply {
                    for (i in 0 until adapter.size()) {
                        val variant = adapter.get(i) as FilterVariantData
                        // Unselected variants are skipped. If nothing is selected, the result
                        // still carries a list, just an empty one.
                        if (variant.selected) {
                            add(variant.text)
                        }
                    }
                }
            ))
            finish()
        }
    }
}
