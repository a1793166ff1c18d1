/*
 * Forwards each received bitmap to the fragment's openRatingScreen, as a function object.
 */
package app.filmdetail

import android.graphics.Bitmap

class BitmapPosterCallback(private val fragment: FilmDetailFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        fragment.openRatingScreen(bitmap)
    }

}
