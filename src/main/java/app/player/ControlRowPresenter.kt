/*
 * Supplies Leanback control buttons: the primary presenter inflates one button layout per Action
 * and binds only the Action's icon into it. When hideLabels is true at bind time, the icon, label
 * and focusable child of the button are all set to GONE. The view holder finds its children by id
 * on first access. Unbind clears the icon, label text and content description, so a recycled view
 * keeps none of them.
 */
package app.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import innova.filmsclub.android.tv.R
import androidx.leanback.widget.ControlButtonPresenterSelector as i_2
import androidx.leanback.widget.Presenter as v0

class ControlRowPresenter : i_2() {
  var hideLabels = false
  private val buttonPresenter = ButtonPresenter(R.layout.control_button_primary)
  /**
   * The selector hands out this one ButtonPresenter for primary actions, so every primary button
   * uses the control_button_primary layout.
   */
  override fun getPrimaryPresenter(): v0 = buttonPresenter

  inner class ButtonPresenter(private val buttonResId: Int) : v0() {
    override fun onCreateViewHolder(parent: ViewGroup): v0.ViewHolder =
        ButtonViewHolder(LayoutInflater.from(parent.context).inflate(buttonResId, parent, false))

    override fun onBindViewHolder(vh: v0.ViewHolder, item: Any) {
        // Both casts throw ClassCastException if the row passes any other holder or item type.
        vh as ButtonViewHolder
        item as androidx.leanback.widget.Action
        vh.iconView.setImageDrawable(item.icon)
        if(hideLabels) {
          vh.iconView.visibility = View.GONE
          vh.labelView.visibility = View.GONE
          vh.focusableView.visibility = View.GONE
        }
    }

    override fun onUnbindViewHolder(vh: v0.ViewHolder) {
        (vh as ButtonViewHolder).iconView.setImageDrawable(null)
        vh.labelView.text = null
        vh.focusableView.contentDescription = null
    }

    override fun setOnClickListener(vh: v0.ViewHolder, listener: View.OnClickListener?) {
        (vh as ButtonViewHolder).focusableView.setOnClickListener(listener)
    }
  }

  class ButtonViewHolder(view: View) : v0.ViewHolder(view) {
    val iconView: ImageView by lazy { view.findViewById<ImageView>(R.id.icon) }
    val labelView: TextView by lazy { view.findViewById<TextView>(R.id.label) }
    val focusableView: View by lazy { view.findViewById<View>(R.id.button1) }
  }
}
