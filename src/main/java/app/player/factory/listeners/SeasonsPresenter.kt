package app.player.factory.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import app.player.data.PlayerSeason
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.ui.custom.CheckableButton
import j.o.j.v0

class SeasonsPresenter(
    val action: (PlayerSeason, PlayerSeason, Int?) -> Unit
) : v0() {

    var selectedSeason: PlayerSeason? = null

    override fun c(viewHolder: v0.a, item: Any) {
        val season = item as PlayerSeason
        viewHolder.a_5.run {
            findViewById<CheckableButton>(R.id.btnSeason).text = season.label
            findViewById<CheckableButton>(R.id.btnSeason).setChecked(
                season.season == selectedSeason?.season
            )
            // The listener goes on the whole item view, not on the button itself.
            setOnClickListener(SeasonClickListener(this@SeasonsPresenter, season))
        }
    }

    override fun d(parent: ViewGroup): v0.a {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_seasons, parent, false)
        return v0.a(view)
    }

    override fun e(viewHolder: v0.a) {
        viewHolder.a_5.run {
            // Only the label is cleared here; the checked state and listener are set again on
            // every bind.
            findViewById<CheckableButton>(R.id.btnSeason).text = null
        }
    }

}
