/*
 * Shows a collection's description text on a screen that takes focus as soon as its view is
 * created, so remote-control key presses go to it.
 */
package app.collections.description

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.film.details.DescriptionData
import innova.filmsclub.android.tv.R

class CollectionDescriptionFragment : Fragment(R.layout.fragment_collection_description) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Without a "data" argument, the text view keeps whatever its layout sets.
        val descriptionData = arguments?.getParcelable<DescriptionData>("data")
        if (descriptionData != null) {
            requireView().findViewById<TextView>(R.id.tvDescription).text = descriptionData.description
        }
    }
}
