/*
 * Turns the checked speed radio button into a playback rate. It publishes that rate as a fragment
 * result under the key player_settings, with the rate stored as player_speed, for any listener on
 * that key. The settings view must belong to a PlayerActivity, because its context is cast to one.
 */
package app.ui.player

import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import innova.filmsclub.android.tv.R
import innova.filmsclub.android.tv.ui.activity.PlayerActivity
import innova.filmsclub.android.tv.ui.custom.PlayerSettingsView

class PlaybackSpeedListener(private val settingsView: PlayerSettingsView) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup?, buttonId: Int) {
        settingsView.run {
            // Any id other than the four listed yields 1F. For example, rb_x0_75 gives 0.75F.
            val playbackSpeed = when (buttonId) {
                R.id.rb_x0_5 -> 0.5F
                R.id.rb_x0_75 -> 0.75F
                R.id.rb_x1_25 -> 1.25F
                R.id.rb_x2 -> 2F
                else -> 1F
            }
            val fragment = (context as PlayerActivity).fragment
            fragment.setFragmentResult(
                "player_settings",
                bundleOf("player_speed" to playbackSpeed)
            )
        }
    }
}
