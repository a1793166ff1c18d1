/*
 * Binds one episode card in the player's episode row: a title, an optional line of watched time, a
 * rounded poster and a click listener that carries the episode. Unbinding clears the text and the
 * image, so a recycled card shows nothing stale before its next bind.
 */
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
import androidx.leanback.widget.Presenter as v0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class EpisodePresenter(
    val action: (PlayerListItem) -> Unit
) : v0() {

    override fun onBindViewHolder(viewHolder: v0.ViewHolder, item: Any) {
        val episode = item as PlayerListItem
        viewHolder.view.run {
            // A missing or empty label falls back to the series number followed by a fixed suffix.
            findViewById<TextView>(R.id.tvTitle).text = episode.label?.takeIf {
                it.isNotEmpty()
            } ?: "${episode.series} серия"
            val segment = episode.timeline
            // The duration line appears only when the episode has a timeline, and a missing
            // percent is formatted as 0.
            findViewById<TextView>(R.id.tvDuration).isVisible = segment != null
            segment?.let { findViewById<TextView>(R.id.tvDuration).text = formatDuration(segment.time, segment.percent?:0f) }
            // The shape placeholder shows until the poster loads, and DiskCacheStrategy.ALL keeps
            // both the source and the transformed image on disk.
            Glide.with(context.applicationContext)
                .load(episode.poster)
                .transform(RoundedCorners(dpToPx(7f)))
                .placeholder(R.drawable.shape_review)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(findViewById<ShapeableImageView>(R.id.ivImage))
            setOnClickListener(SeriesClickListener(this@EpisodePresenter, episode))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): v0.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_series, parent, false)
        return v0.ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: v0.ViewHolder) {
        viewHolder.view.run {
            findViewById<TextView>(R.id.tvTitle).text = null
            findViewById<TextView>(R.id.tvDuration).text = null
            findViewById<ShapeableImageView>(R.id.ivImage).setImageDrawable(null)
        }
    }

}
