/*
 * Shows a film's details from fragment arguments. A FilmInfo under "data" fills the text views,
 * and optional encoded image bytes under "background" become the screen background. The root view
 * takes focus so that remote-control keys reach it.
 */
package app.film.details

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.data.realm.setBackground
import innova.filmsclub.android.tv.R

class DescriptionFragment : Fragment(R.layout.fragment_description) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        view.isFocusable = true
        view.isFocusableInTouchMode = true
        // Posting delays the focus request until a later pass of the main loop, when the view has
        // been attached.
        view.post { view.requestFocus() }

        arguments?.let {
            val data = it.getParcelable<FilmInfo>("data")

            data?.let { data ->
                requireView().findViewById<TextView>(R.id.tvGenres).text = data.genres
                requireView().findViewById<TextView>(R.id.tvYear).text = data.year
                requireView().findViewById<TextView>(R.id.tvCountry).text = data.country
                requireView().findViewById<TextView>(R.id.tvDescription).text = data.description
                requireView().findViewById<TextView>(R.id.tvProducers).text = data.producers

                // The title is replaced only for an available film. Otherwise the layout's own
                // title text stays.
                if(data.isAvailable) {
                    requireView().findViewById<TextView>(R.id.tvTitle).apply {
                        text = this@DescriptionFragment.context?.getString(R.string.film_description)
                    }
                }
            }

            val bytes = it.getByteArray("background")
            bytes?.let {
                // The bytes must hold a complete encoded image. decodeByteArray returns null if
                // they can't be decoded.
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                setBackground(bmp)
            }
        }
    }




}
