package app.filter

import android.graphics.Rect

object RectFalseFunction : (Int, Rect?) -> Boolean {
    /**
     * Always answers false, whatever the direction and rectangle.
     */
    override fun invoke(p1: Int, p2: Rect?) = false
}
