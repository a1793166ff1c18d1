/*
 * Shows a screen with a description and a Close button. newInstance stores a string resource id in
 * the arguments under "description", onViewCreated puts that text into the text view, then focuses
 * the button and makes it close the screen.
 */
package innova.filmsclub.android.tv.network.socket

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import app.data.realm.ViewUtils
import app.ui.fragment.ScreenFragment
import innova.filmsclub.android.tv.R

class StreamsLimitFragment : ScreenFragment(R.layout.fragment_streams_limit) {

    companion object {
        /**
         * The stream-limit text is the default; callers can pass any other string resource to
         * reuse this screen.
         */
        fun newInstance(@StringRes description: Int = R.string.stream_limit_description): StreamsLimitFragment {
            ViewUtils.logDebug(this, "newInstance = StreamsLimitFragment")
            return StreamsLimitFragment().apply {
                arguments = bundleOf("description" to description)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val description = it.getInt("description")
            this.view!!.findViewById<TextView>(R.id.tvDescription).setText(description)
        }

        this.view!!.findViewById<AppCompatButton>(R.id.btnClose)
            .apply {
                // Posting the request delays focus until the view is attached and laid out, so a
                // D-pad user starts on Close.
                post { requestFocus() }
                setOnClickListener {
                    view.clearFocus()
                    // Popping the back stack closes this screen and shows the one it covered, as Back does.
                    fragmentManager?.popBackStack()
                }
            }
    }
}
