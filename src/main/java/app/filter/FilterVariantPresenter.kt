/*
 * Leanback presenter that inflates a checkable variant row and binds a FilterVariantData to it.
 * The data's text sets the label and its selected flag sets the check state. On every bind, new
 * focus and click listeners are attached to the row view, replacing those from any earlier item.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import innova.filmsclub.android.tv.R
import kotlinx.android.synthetic.main.item_filter_variant.view.*

class FilterVariantPresenter : Presenter() {

    override fun onBindViewHolder(holder: ViewHolder, item: Any?) {
        val wData = item as FilterVariantData
        holder.view.run {
            varialtTv.text = wData.text
            varialtTv.isChecked = wData.selected
            onFocusChangeListener = FocusTintListener(this@FilterVariantPresenter, this)
            setOnClickListener(TrueItemToggleListener(wData))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_variant, parent, false)
        return ViewHolder(view)
    }

    override fun onUnbindViewHolder(holder: ViewHolder) {
        // Unbinding clears only the label. The listeners stay on the view until the next bind
        // replaces them.
        holder.view.varialtTv.text = null
    }
}
