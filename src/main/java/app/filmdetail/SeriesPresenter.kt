/*
 * Binds episode cards (SeriesList) on the detail screen: the title, the remaining time or a series
 * indicator, a rounded poster loaded with Glide, and a watch progress bar. Clicks go to
 * SeriesClickListener with this presenter, the item and the holder. setPlayingState switches a
 * card's PlayProgressView between a progress indicator and a play icon, and keeps a holder in
 * boundHolder between calls. Unbinding clears the Glide request, the text and the image, so
 * recycled cards start blank.
 */
package app.filmdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.data.realm.dpToPx
import app.data.realm.formatRemainingTime
import app.data.realm.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.imageview.ShapeableImageView
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.nottranslated.SeriesList
import innova.filmsclub.android.tv.ui.custom.PlayProgressView

class SeriesPresenter(
    @JvmField
    val onSeriesClick: (SeriesList, Presenter.ViewHolder) -> Unit
) : Presenter() {

    /**
     * The holder stored by the last setPlayingState call, which the next call reads before it
     * stores its own argument.
     */
    var boundHolder: Presenter.ViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sc_series, parent, false).apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        return Presenter.ViewHolder(view).apply {
            // The focus listener is set once per created view, not on each bind.
            view.onFocusChangeListener = TitleFocusListener(view)
        }
    }

    override fun onBindViewHolder(vh: Presenter.ViewHolder, item: Any) {
        val definitionItem = item as SeriesList
        vh.view.apply {

            // A null or empty label falls back to the format_series_player_description string,
            // filled with definitionItem.series.
            findViewById<TextView>(R.id.tvTitle).text = if (definitionItem.label.isNullOrEmpty()) resources.getString(
                R.string.format_series_player_description,
                definitionItem.series
            )
            else definitionItem.label

            definitionItem.timelineInfo?.let {
                findViewById<TextView>(R.id.tvDuration).apply {
                    setVisible(true)
                    // A missing percent counts as 0.
                    text = formatRemainingTime(it.time, it.percent ?: 0f)
                }
                // A recycled card drops the indicator it had without timeline info.
                findViewById<TextView>(R.id.tvTitle).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            } ?: run {
                // Without timeline info, the duration is hidden and the title gets the
                // series_indicator drawable at its start.
                findViewById<TextView>(R.id.tvDuration).setVisible(false)

                findViewById<TextView>(R.id.tvTitle).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.getDrawable(R.drawable.series_indicator), null, null, null
                )
            }

            Glide
                .with(context.applicationContext)
                .load(definitionItem.posterTv)
                .transform(RoundedCorners(dpToPx(7f)))
                .placeholder(R.drawable.shape_review)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(findViewById<ShapeableImageView>(R.id.ivImage))

            // A missing timeline gives 0, and the bar shows only above 0; e.g. 0 hides it and 35
            // shows it at 35.
            val percentInt = definitionItem.timelineInfo?.getPercentInt() ?: 0

            findViewById<ProgressBar>(R.id.progressBar).apply {
                setVisible(percentInt > 0)
                progress = percentInt
            }
            // A new listener on each bind, so a click reports the item and holder of the current
            // bind.
            setOnClickListener(SeriesClickListener(this@SeriesPresenter, definitionItem, vh))

        }


    }

    override fun onUnbindViewHolder(holder: Presenter.ViewHolder) {
        holder.view.apply {

            Glide
                .with(context.applicationContext)
                .clear(findViewById<ShapeableImageView>(R.id.ivImage))

            findViewById<TextView>(R.id.tvTitle).text = null
            findViewById<TextView>(R.id.tvDuration).text = null
            // The drawable is also cleared, so a reused card shows no old poster.
            findViewById<ImageView>(R.id.ivImage).setImageDrawable(null)
        }
    }

    /**
     * Applies the state to the stored holder if there is one, otherwise to vh, and then stores vh.
     * E.g. the first call with A updates A and stores A. A later call with B updates A and stores
     * B.
     */
    fun setPlayingState(isPlaying: Boolean, vh: Presenter.ViewHolder?) {
        val holder = this.boundHolder
            ?: vh
                .apply { boundHolder = this }

        holder
            ?.view
            ?.findViewById<PlayProgressView>(R.id.ppView)
            ?.apply {
                // true shows the progress include and hides the play icon, and false does the
                // reverse.
                if (isPlaying) {
                    binding.includeProgress.root.setVisible(true)
                    binding.ivPlay.setVisible(false)
                } else {
                    binding.includeProgress.root.setVisible(false)
                    binding.ivPlay.setVisible(true)
                }
            }

        boundHolder = vh
    }
}
