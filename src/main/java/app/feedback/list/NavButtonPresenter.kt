/*
 * Leanback presenter for a single text button: each bound view shows this presenter's text and
 * gets a click listener built from this presenter. Focus changes recolor the button's shape
 * between two colors. One instance gives the same text and action to every item it binds.
 */
package app.feedback.list

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.realm.setFocusTint
import innova.filmsclub.android.tv.R
import androidx.leanback.widget.Presenter as v0
import kotlinx.android.synthetic.main.item_one_review_next_prew_button.view.*

class NavButtonPresenter(
    val text: String,
    val click: () -> Unit
) : v0() {

    override fun onBindViewHolder(viewHolder: v0.ViewHolder, item: Any) {
        viewHolder.view.run {
            textTv.text = this@NavButtonPresenter.text
            setOnClickListener(ReloadClickListener(this@NavButtonPresenter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): v0.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_one_review_next_prew_button, parent, false)
        view.setFocusTint { _, hasFocus ->
            view.shape.backgroundTintList = ColorStateList.valueOf(
                view.context.getColor(
                    if (hasFocus) R.color.lightish_blue else R.color.night_blue
                )
            )
        }
        return v0.ViewHolder(view)
    }

    // Nothing needs releasing on unbind, because the next bind overwrites the text and the
    // listener.
    override fun onUnbindViewHolder(viewHolder: v0.ViewHolder) = Unit

}
