/*
 * Losing focus is ignored. Gaining focus requires the settings view's context to be a
 * PlayerActivity, otherwise the cast throws.
 */
package app.ui.player

import android.view.View
import innova.filmsclub.android.tv.ui.activity.PlayerActivity
import innova.filmsclub.android.tv.ui.custom.PlayerSettingsView

/*
 * Calls PlayerActivity.hideSettings when the view gains focus
 */
class PlayerFocusListener(private val settingsView: PlayerSettingsView) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) (settingsView.context as PlayerActivity).hideSettings()
    }
}
