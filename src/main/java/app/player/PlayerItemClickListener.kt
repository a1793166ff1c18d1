/*
 * Click listener that moves the player fragment into its rating state and records the current
 * item.
 */
package app.player

import android.view.View
import app.data.realm.setVisible
import app.player.data.PlayerListItem

class PlayerItemClickListener(private val fragment: PlayerFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        //item clicked
        fragment.pendingTrackInit = true
        fragment.ratingGroup.setVisible(true)
        fragment.viewModel.mutableIsLoading.postValue(false)
        fragment.ratingBar.requestFocus()
        // Throws if there is no current item or its tag is null or not a PlayerListItem.
        fragment.prerollMarker = fragment.player?.currentMediaItem?.playbackProperties?.tag as PlayerListItem
    }
}
