/*
 * Holds the selected video quality, the qualities offered, and an optional maximum-quality label.
 */
package app.player

import app.subscription.VideoQuality

data class PlayerQualityData (val current: VideoQuality,
                              val list: List<VideoQuality>,
                              val maxAvailableQuality: String?)
