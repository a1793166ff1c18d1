package app.player.factory.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.data.realm.dpToPx
import app.data.realm.formatDuration
import app.data.realm.isVisible
import app.player.data.PlayerListItem
import com.google.android.material.imageview.ShapeableImageView
import innova.filmsclub.android.tv.R
import j.o.j.v0
import k.d.a.c_2
import k.d.a.m.s.k_2
import k.d.a.m.u.c.x

class EpisodePresenter(
    val action: (PlayerListItem) -> Unit
) : v0() {

    override fun c(viewHolder: v0.a, item: Any) {
        val episode = item as PlayerListItem
        viewHolder.a_5.run {
            // A null or empty label falls back to the series number, e.g. series 3 shows "3
            // серия".
            findViewById<TextView>(R.id.tvTitle).text = episode.label?.takeIf {
                it.isNotEmpty()
            } ?: "${episode.series} серия"
            val segment = episode.timeline
            // Episodes without a timeline hide the duration. The text is written only when a
            // timeline exists, and is cleared on unbind.
            findViewById<TextView>(R.id.tvDuration).isVisible = segment != null
            // A missing percent is passed as 0.
            segment?.let { findViewById<TextView>(R.id.tvDuration).text = formatDuration(segment.time, segment.percent?:0f) }
            c_2.d(context.applicationContext)
                .u(episode.poster)
                .C(x(dpToPx(7f)))
                .v(R.drawable.shape_review)
                .g(k_2.a_5)
                .N(findViewById<ShapeableImageView>(R.id.ivImage))
            setOnClickListener(SeriesClickListener(this@EpisodePresenter, episode))
        }
    }

    override fun d(parent: ViewGroup): v0.a {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_series, parent, false)
        return v0.a(view)
    }

    override fun e(viewHolder: v0.a) {
        viewHolder.a_5.run {
            findViewById<TextView>(R.id.tvTitle).text = null
            findViewById<TextView>(R.id.tvDuration).text = null
            // The image is cleared so a reused view does not show the previous episode's poster.
            findViewById<ShapeableImageView>(R.id.ivImage).setImageDrawable(null)
        }
    }

}
