/*
 * Holds one viewing-progress record that Gson fills from JSON and Android can pass in a Parcel. It
 * formats the watched time as text and builds a TimelineNetworkModel from a Timeline, either with
 * every field or with only time, quality and film.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import innova.filmsclub.android.tv.network.model.TimelineNetworkModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class Timeline(
	var id: Int? = null,
	var percent: Float? = null,
	var date: String? = null,
	var season: Int,
	var series: Int,
	var time: Int,
	var quality: String?,
	var user: Int,
	var film: Int,
	var duration: Int = -1,
	@SerializedName("series_label")
	var seriesLabel: String? = null,
	@SerializedName("season_label")
	var seasonLabel: String? = null,
) : Parcelable
{
	fun seenTimeToString(): String?
	{
		val hours = time / 60
		val minutes = time % 60
		// Splits time by 60 into a quotient and a remainder, so time 125 gives "2:05". When time
		// is 0 both parts are zero and null is returned instead of "0:00".
		return when (hours == minutes && minutes == 0)
		{
			true -> null
			else -> "%d:%02d".format(hours, minutes)
		}
	}
	
	// Reads from the timeline argument rather than the receiver, and leaves every field except
	// time, quality and film to the model's defaults.
	fun toFilmNetworkModel(timeline: Timeline): TimelineNetworkModel =
		TimelineNetworkModel(
			time = timeline.time,
			quality = timeline.quality,
			film = timeline.film,
		)
	
	// Passes positional arguments, so this order must match the TimelineNetworkModel constructor's
	// parameter order.
	fun toNetworkModel(timeline: Timeline): TimelineNetworkModel =
		TimelineNetworkModel(
			timeline.id,
			timeline.percent,
			timeline.date,
			timeline.season,
			timeline.series,
			timeline.time,
			timeline.quality,
			timeline.user,
			timeline.film,
			timeline.duration,
			timeline.seriesLabel,
			timeline.seasonLabel,
		)
	
	// Truncates toward zero, so 99.9 gives 99, and a missing percent gives 0.
	fun getPercentInt(): Int = percent?.toInt() ?: 0
	
}
