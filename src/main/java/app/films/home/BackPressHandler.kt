package app.films.home

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import innova.filmsclub.android.tv.R

/*
 * Double-press-to-exit: a second back press within two seconds finishes the activity,
 * otherwise a hint to press again is shown.
 */
class BackPressHandler(private val fragment: MainFragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(addCallback: OnBackPressedCallback) {
        if (fragment.timestamp + 2000 > System.currentTimeMillis()) {
            fragment.requireActivity().finish()
        } else {
            Toast.makeText(fragment.context, fragment.getString(R.string.preess_again_to_finish), Toast.LENGTH_SHORT).show()
        }
        // Updated on every press, so the two-second window always counts from the latest press.
        fragment.timestamp = System.currentTimeMillis()
    }
}
