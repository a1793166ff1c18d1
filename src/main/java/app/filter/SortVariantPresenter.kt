/*
 * Leanback presenter for sort variant rows. It binds a FilterVariantData's text and colours the
 * row background from its focus and selection state. It also attaches a focus listener that holds
 * the holder and data and a click listener that holds the item. Each listener is given this
 * presenter, so it can reach updateTint and onSelect.
 */
package app.filter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import innova.filmsclub.android.tv.R
import kotlinx.android.synthetic.main.item_sort_variant.view.*

class SortVariantPresenter(val onSelect: (String) -> Unit) : Presenter() {

    override fun onBindViewHolder(holder: ViewHolder, item: Any?) {
        val wData = item as FilterVariantData
        holder.view.run {
            varialtTv.text = wData.text
            // The tint is set at bind time from the view's current focus, so a reused view does
            // not keep the colour of its previous item.
            updateTint(holder, wData.selected, hasFocus())
            onFocusChangeListener =
                ItemFocusListener(this@SortVariantPresenter, holder, wData)
            setOnClickListener(
                ItemClickListener(
                    this@SortVariantPresenter,
                    item
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sort_variant, parent, false)
        return ViewHolder(view)
    }

    // Clearing backgroundTintList removes the tint set by updateTint. The next bind sets it again.
    override fun onUnbindViewHolder(holder: ViewHolder) {
        holder.view.varialtTv.run {
            text = null
            backgroundTintList = null
        }
    }

    // Focus outranks selection. A focused row gets lightish_blue even if it is selected, an
    // unfocused selected row gets night_blue, and any other row gets dark_filters.
    fun updateTint(holder: ViewHolder, selected: Boolean, hasFocus: Boolean) {
        val id = when {
            hasFocus -> R.color.lightish_blue
            selected -> R.color.night_blue
            else -> R.color.dark_filters
        }
        // getColor resolves the resource to a colour int, which is wrapped in a state list that
        // uses that single colour for every state.
        val tint = ColorStateList.valueOf(holder.view.context.getColor(id))
        holder.view.varialtTv.backgroundTintList = tint
    }
}
