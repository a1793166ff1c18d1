/*
 * Wires the player settings screen, whose layout is supplied through ScreenFragment's constructor.
 * The quality and speed radio groups each get a checked-change listener built around this
 * fragment, and the hide-settings text gets a focus listener.
 */
package innova.filmsclub.android.tv.ui.fragment.player.settings

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import app.ui.fragment.ScreenFragment
import app.player.settings.PlayerActivityFocusListener
import app.player.settings.QualityCheckedListener
import app.player.settings.SpeedCheckedListener
import innova.filmsclub.android.tv.R

class PlayerSettingsFragment : ScreenFragment(R.layout.fragment_player_settings) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each !! throws NullPointerException if the layout lacks that view id.
        this.view?.findViewById<RadioGroup>(R.id.rgQuality)!!.setOnCheckedChangeListener(
            QualityCheckedListener(this)
        )
        this.view?.findViewById<RadioGroup>(R.id.rgSpeed)!!.setOnCheckedChangeListener(
            SpeedCheckedListener(this)
        )
        this.view?.findViewById<AppCompatTextView>(R.id.tvHideSettings)!!.apply {
            onFocusChangeListener = PlayerActivityFocusListener(this@PlayerSettingsFragment)
        }
    }
}
