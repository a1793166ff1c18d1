/*
 * Describes one season, with its number, label, description, poster and series, that can be passed
 * in a Parcel. toPlayerSeason turns it into the player module's PlayerSeason by converting each
 * series item.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import android.os.Parcelable

import app.player.data.PlayerSeason

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoList(
	var id: Int,
	var label: String,
	@SerializedName("season_number")
	var seasonNumber: Int,
	var description: String,
	var series: SeasonSeries,
	@SerializedName("season_poster")
	var seasonPoster: String,
) : Parcelable
{
	// Every series item is converted with the same referer, which is null unless the caller passes
	// one.
	fun toPlayerSeason(referer: String? = null) = PlayerSeason(
		season = seasonNumber,
		label = label,
		series = series.map { it.toPlayerListItem(referer) }
	)
}
