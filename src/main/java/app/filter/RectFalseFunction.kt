/*
 * Function object that always returns false, whatever direction or previously focused rectangle it
 * is given.
 */
package app.filter

import android.graphics.Rect

object RectFalseFunction : (Int, Rect?) -> Boolean {
    override fun invoke(direction: Int, previouslyFocusedRect: Rect?) = false
}
