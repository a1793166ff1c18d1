/*
 * Binds the season buttons of the player. Each button shows its label and is checked when its
 * season number equals selectedSeason's number, so a change to selectedSeason shows only on the
 * next bind. The click listener receives this presenter and the season, and action takes two
 * seasons and an optional episode number.
 */
package app.player.factory.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import app.player.data.PlayerSeason
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.ui.custom.CheckableButton
import androidx.leanback.widget.Presenter as v0

class SeasonsPresenter(
    val action: (PlayerSeason, PlayerSeason, Int?) -> Unit
) : v0() {

    var selectedSeason: PlayerSeason? = null

    override fun onBindViewHolder(viewHolder: v0.ViewHolder, item: Any) {
        val season = item as PlayerSeason
        viewHolder.view.run {
            findViewById<CheckableButton>(R.id.btnSeason).text = season.label
            findViewById<CheckableButton>(R.id.btnSeason).setChecked(
                season.season == selectedSeason?.season
            )
            setOnClickListener(SeasonClickListener(this@SeasonsPresenter, season))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): v0.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_seasons, parent, false)
        return v0.ViewHolder(view)
    }

    override fun onUnbindViewHolder(viewHolder: v0.ViewHolder) {
        viewHolder.view.run {
            // Only the text is cleared here, because each bind sets the checked state again.
            findViewById<CheckableButton>(R.id.btnSeason).text = null
        }
    }

}
