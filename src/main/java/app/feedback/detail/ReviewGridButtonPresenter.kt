/*
 * Renders a ReviewGridButton as a labelled filter button and forwards clicks, with the button
 * item, to the callback. POSITIVE gets a like icon and any other type a dislike icon. The
 * background tint follows one rule at bind time and again on each focus change: light blue when
 * focused, red when pressed, dark blue otherwise.
 */
package app.feedback.detail

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.realm.ViewUtils
import innova.filmsclub.android.tv.R
import androidx.leanback.widget.Presenter as v0
import kotlinx.android.synthetic.main.item_review_grid_button.view.*

class ReviewGridButtonPresenter(
  val click: (ReviewGridButton) -> Unit
) : v0() {
  override fun onCreateViewHolder(parent: ViewGroup): v0.ViewHolder {
    return v0.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_review_grid_button, parent, false))
  }

  override fun onBindViewHolder(viewHolder: v0.ViewHolder, item: Any) {
    item as ReviewGridButton

    with(viewHolder.view) {
      textTv.text = item.type.label
      setOnClickListener { click(item) }

      textTv.setCompoundDrawablesWithIntrinsicBounds(if (item.type == ReviewFilter.POSITIVE) R.drawable.ic_review_like_mini else R.drawable.ic_review_dislike_mini, 0, 0, 0)

      root.backgroundTintList = ColorStateList.valueOf(viewHolder.view.context.getColor(when {
        hasFocus() -> R.color.lightish_blue
        item.pressed -> R.color.cherry_red
        else -> R.color.night_blue
      }))

      // The tint set at bind time only reflects the state at that moment, so it is recomputed
      // whenever focus moves onto or off the button.
      ViewUtils.onFocusChange(this) { view, _ ->
        root.backgroundTintList = ColorStateList.valueOf(viewHolder.view.context.getColor(when {
          hasFocus() -> R.color.lightish_blue
          item.pressed -> R.color.cherry_red
          else -> R.color.night_blue
        }))
      }
    }
  }

  override fun onUnbindViewHolder(viewHolder: v0.ViewHolder) {

  }
}
