/*
 * Shows a rating on the player's text, bar and button. A positive rating labels the button with
 * its value and uses 2dp icon padding. Zero or less shows the plain rate label with 4dp padding.
 * Null changes nothing.
 */
package app.player

import app.data.realm.dp
import innova.filmsclub.android.tv.R

class RatingTextUpdater(private val fragment: PlayerFragment): ((Int?) -> Unit) {
    override fun invoke(rating: Int?) {
        if(rating == null) return
        fragment.ratingText.text = fragment.getString(R.string.your_rating, rating.toFloat())
        fragment.ratingBar.rating = rating.toFloat()
        if(rating > 0) {
            fragment.ratingButton.text = fragment.getString(R.string.off_rate, rating.toFloat())
            fragment.ratingButton.setCompoundDrawablePadding(2f.dp)
        } else {
            fragment.ratingButton.text = fragment.getString(R.string.rate)
            fragment.ratingButton.setCompoundDrawablePadding(4f.dp)
        }
    }
}
