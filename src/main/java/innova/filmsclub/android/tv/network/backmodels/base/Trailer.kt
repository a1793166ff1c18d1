/*
 * Trailer record read by Gson, which maps the snake_case keys trailer_url, trailer_stream and
 * source_trailer; trailerStream is nullable.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

data class Trailer(
	val id: Int,
	@SerializedName("trailer_url")
	val trailerUrl: String,
	@SerializedName("trailer_stream")
	val trailerStream: String?,
	val title: String,
	@SerializedName("source_trailer")
	val sourceTrailer: String,
	val torrent: Int
)
