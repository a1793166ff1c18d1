package app.player

import android.util.TypedValue
import androidx.leanback.media.PlaybackBaseControlGlue
import innova.filmsclub.android.tv.R
import j.h.c.b.h
import j.o.j.a

class PlaybackDescriptionPresenter : a() {
    override fun i(vh: a_2, o: Any?) {
        // The cast throws if the item is not a PlaybackBaseControlGlue.
        o as PlaybackBaseControlGlue<*>

        with(vh.b) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
            setTextColor(context.getColor(R.color.white))
            // A font that fails to load is ignored, leaving the default typeface while size and
            // colour still apply.
            try {
                typeface = h.a(context, R.font.roboto_bold)
            } catch (e: Exception){ }
            text = o.p_3
        }

        with(vh.c) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTextColor(context.getColor(R.color.light_periwinkle))
            try {
                typeface = h.a(context, R.font.roboto_medium)
            } catch (e: Exception){ }
            text = o.o
        }
    }
}
