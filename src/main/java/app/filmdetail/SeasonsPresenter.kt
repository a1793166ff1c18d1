/*
 * Shows each season (VideoList) as a checkable button, checked when its id equals the id of
 * selectedSeason, which callers set on this presenter. A click passes this presenter and the
 * season to SeasonClickListener, which can reach onSeasonSelected through the public field.
 */
package app.filmdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.network.backmodels.base.Timeline
import innova.filmsclub.android.tv.network.backmodels.base.VideoList
import innova.filmsclub.android.tv.ui.custom.CheckableButton

internal class SeasonsPresenter(
    @JvmField
    val onSeasonSelected: (VideoList, VideoList, Timeline?) -> Unit
) : Presenter() {

    /**
     * Set from outside before binding. Binding compares ids, so a different object with the same
     * id still shows as checked.
     */
    @JvmField
    var selectedSeason: VideoList? = null

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sc_seasons, parent, false).apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        return Presenter.ViewHolder(view)
    }

    override fun onBindViewHolder(vh: Presenter.ViewHolder, item: Any) {
        val definitionItem = item as VideoList
        with(vh.view) {

            val season: VideoList? = definitionItem

            findViewById<CheckableButton>(R.id.btnSeason).text = season?.label
            findViewById<CheckableButton>(R.id.btnSeason).isChecked = season?.id == selectedSeason?.id

            // A fresh listener on each bind, so a recycled view reports its current season.
            setOnClickListener(SeasonClickListener(this@SeasonsPresenter, season!!))

        }

    }

    override fun onUnbindViewHolder(holder: Presenter.ViewHolder) {
        val view = holder.view
        with(view) {

            // Only the label is cleared, and the check state is set again on the next bind.
            findViewById<CheckableButton>(R.id.btnSeason).text = null
        }
    }
}
