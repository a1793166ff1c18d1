/*
 * Forwards a loaded bitmap to the fragment's openInfoScreen.
 */
package app.filmdetail

import android.graphics.Bitmap

class BitmapCallback(private val fragment: FilmDetailFragment) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) = fragment.openInfoScreen(bitmap)
}
