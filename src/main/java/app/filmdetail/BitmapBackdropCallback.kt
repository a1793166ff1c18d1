/*
 * Forwards each received bitmap to the fragment's openSerialFragment, as a function object.
 */
package app.filmdetail

import android.graphics.Bitmap

class BitmapBackdropCallback(private val fragment: FilmDetailFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        fragment.openSerialFragment(bitmap)
    }

}
