/*
 * Applies choices returned through the fragment result API: an episode pick, a playback speed and
 * a video quality, each under its own bundle key. One bundle may carry several keys, and each key
 * present is handled in turn. An episode pick updates the shared player data and either starts the
 * item through the glue or seeks within the current player. Speed and quality changes are applied
 * to the fragment and logged as analytics events.
 */
package app.player

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.analytics.AmplitudeEvent
import app.data.realm.CopyToRealmTransaction
import app.data.realm.RealmOnSuccessHolder as RealmErrorCallback
import app.data.realm.RealmCallbackRunner as RealmSuccessCallback
import app.data.realm.toAnalyticsName
import app.player.data.PlayerListItem
import app.subscription.VideoQuality
import app.storage.model.IdNameModel
import innova.filmsclub.android.tv.utils.PlayerSettings
import innova.filmsclub.android.tv.utils.amplitude.properties.SwitchQualityProperties
import innova.filmsclub.android.tv.utils.amplitude.properties.SwitchSpeedProperties
import kotlin.math.max

class PlayerResultListener(private val playerFragment: PlayerFragment): FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        if(bundle.containsKey("series")) {
            playerFragment.playerActivity.hideSeasons()
            val item = bundle.getParcelable<PlayerListItem>("series")
            // A null item leaves everything unchanged except the seasons panel, which is already
            // hidden.
            item?.let { pairedEpisode ->
                playerFragment.viewModel.playerData?.let {
                    it.season = pairedEpisode.season
                    it.series = pairedEpisode.series
                }
                // The default quality is reset from the picked season even when that episode is
                // already playing.
                playerFragment.viewModel.setDefaultQuality(pairedEpisode.season)
                val currentEpisode = playerFragment.viewModel.currentSeries
                val sameSeason = currentEpisode?.season == pairedEpisode.season
                val sameEpisode = currentEpisode?.seriesId == pairedEpisode.seriesId
                // Picking the current episode again stops here, after the data and quality updates
                // above.
                if(!sameEpisode) {
                    playerFragment.viewModel.setSeries(pairedEpisode)
                    // Another season goes through glue.playItem with skipTrackSwitch raised
                    // beforehand. Within the same season the player only seeks to the episode's
                    // window.
                    if(!sameSeason) {
                        playerFragment.skipTrackSwitch = true
                        playerFragment.glue?.playItem(pairedEpisode)
                    } else {
                        var index = playerFragment.getItemIndex(pairedEpisode)
                        if(playerFragment.hasVideoAds) {
                            // With video ads the index is lowered by one and floored at 0, so
                            // index 3 becomes 2 and 0 stays 0.
                            index = max(index - 1, 0)
                        }
                        playerFragment.player?.seekTo(index, 0)
                    }
                }
            }
        }
        if(bundle.containsKey("player_speed")) {
            val speed = bundle.getFloat("player_speed")
            playerFragment.setPlaybackSpeed(speed)
            playerFragment.viewModel.amplitudeStats.logEventWithProperties(
                AmplitudeEvent.SWITCH_SPEED,
                SwitchSpeedProperties(speed = speed)
            )
        }
        if(bundle.containsKey("player_quality")) {
            // The int is an ordinal into VideoQuality.values(), and an out-of-range value throws.
            val pickedQuality = VideoQuality.values()[bundle.getInt("player_quality")]
            val filmId = playerFragment.viewModel.playerData?.filmId
            // Without a film id the picked quality is dropped and the global default is applied
            // instead.
            val quality = if(filmId == null) {
                PlayerSettings.defaultPlayQuality
            } else {
                // remember the picked quality for this film
                val setting = IdNameModel(filmId, pickedQuality.toString())
                // The setting is saved asynchronously, and only when a realm exists and is still
                // open. The quality is applied either way.
                playerFragment.viewModel.realm?.let { realm ->
                    if(!realm.isClosed) {
                        realm.executeTransactionAsync(
                            CopyToRealmTransaction(setting),
                            RealmSuccessCallback(null),
                            RealmErrorCallback.INSTANCE
                        )
                    }
                }
                pickedQuality
            }
            playerFragment.handleQuality(quality = quality)
            // The logged value is selectedQuality as read after handleQuality, not the raw picked
            // value.
            playerFragment.viewModel.amplitudeStats.logEventWithProperties(
                AmplitudeEvent.SWITCH_QUALITY,
                SwitchQualityProperties(quality = playerFragment.selectedQuality.toAnalyticsName())
            )
        }
    }
}
