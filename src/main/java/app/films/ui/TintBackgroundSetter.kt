/*
 * Colors a card's shapeableImageView3 background: lightish_blue when focused and pine_green
 * otherwise. The passed view must contain that id, or the tint assignment throws on null.
 */
package app.films.ui

import android.content.res.ColorStateList
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import innova.filmsclub.android.tv.R

object TintBackgroundSetter : (View, Boolean) -> Unit {
    override fun invoke(view: View, focused: Boolean) {
        view.findViewById<ConstraintLayout>(R.id.shapeableImageView3).backgroundTintList =
            ColorStateList.valueOf(
                view.context.getColor(
                    if (focused) R.color.lightish_blue
                    else R.color.pine_green
                )
            )
    }
}
