/*
 * Binds a watched film or series to a wide card with its poster, name and watch progress, plus
 * season and episode labels for series, and passes clicks to the action callback together with the
 * item and its holder. A separate toggle, updatePlayState, remembers one holder at a time in
 * currentHolder and flips the progress and play icons on it.
 */
package app.analytics.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.data.realm.loadImage
import app.data.realm.setVisible
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.FilmsAllV21Serializer
import kotlinx.android.synthetic.main.item_iwatch_iwatch_wide.view.*

class WatchPresenter(
    @JvmField val action: (FilmsAllV21Serializer, Presenter.ViewHolder) -> Unit
) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_iwatch_iwatch_wide, parent, false)
        .also { view -> view.setOnFocusChangeListener(FocusTextColorListener(view)) }
        .let { ViewHolder(it) }

    var currentHolder: ViewHolder? = null
        private set

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val serial = item as FilmsAllV21Serializer
        with(viewHolder.view) {
            // Without timelineInfo the time text is hidden and the progress bar is set to 0.
            serial.timelineInfo?.let {
                timeTv.setVisible(true)
                timeTv.text = it.seenTimeToString()
            } ?: kotlin.run {
                timeTv.setVisible(false)
            }
            timeline.progress = serial.timelineInfo?.getPercentInt() ?: 0
            nameTv.text = serial.name
            if (serial.isFilm) {
                seasonSeriesTv.visibility = View.GONE
            } else {
                seasonSeriesTv.visibility = View.VISIBLE
                seasonSeriesTv.text = context.getString(R.string.format_string_season_series, serial.timelineInfo?.seasonLabel, serial.timelineInfo?.seriesLabel)
            }
            img.loadImage(serial.posterTv, null, null)

            setOnClickListener {
                action(serial, viewHolder)
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        with(viewHolder.view) {
            nameTv.text = null
            seasonSeriesTv.text = null
            img.setImageDrawable(null)
            setOnClickListener(null)
        }
    }

    // Toggles progress/play icons on the remembered holder (or the given one if none yet), then remembers the given one.
    fun updatePlayState(isPlaying: Boolean, viewHolder: ViewHolder?) {
        // Trace: a first call with A, while nothing is remembered, toggles A and remembers it. A
        // next call with B toggles A and remembers B. Passing null clears the memory, so the call
        // after that acts on its own holder.
        if (currentHolder == null) currentHolder = viewHolder
        currentHolder?.view?.let {
            it.includeProgress.setVisible(isPlaying)
            it.ivPlay.setVisible(!isPlaying)
        }
        currentHolder = viewHolder
    }
}
