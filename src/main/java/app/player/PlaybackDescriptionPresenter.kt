/*
 * Styles the playback title and subtitle with fixed sizes, colours and fonts, then fills them from
 * the control glue passed as the item.
 */
package app.player

import android.util.TypedValue
import androidx.leanback.media.PlaybackBaseControlGlue
import innova.filmsclub.android.tv.R
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter as a

class PlaybackDescriptionPresenter : a() {
    override fun onBindDescription(vh: a.ViewHolder, o: Any?) {
        // The item must be the control glue; any other type throws ClassCastException.
        o as PlaybackBaseControlGlue<*>

        with(vh.title) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
            setTextColor(context.getColor(R.color.white))
            // A font-loading exception is swallowed, and the view keeps its current typeface.
            try {
                typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)
            } catch (e: Exception){ }
            text = o.title
        }

        with(vh.subtitle) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(context.getColor(R.color.light_periwinkle))
            try {
                typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
            } catch (e: Exception){ }
            text = o.subtitle
        }
    }
}
