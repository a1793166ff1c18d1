/*
 * Gson maps the server's snake_case filter fields onto nullable properties, so any field that is
 * absent stays null. The ranges come as from/to pairs for the three ratings and for the year.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

/**
 * The server's catalogue of filters (films/filters/), and the user's current choice among them.
 */
data class MobileFilter(
    @SerializedName("filmsclub_from")
    var filmsclubFrom: Float?,
    @SerializedName("filmsclub_to")
    var filmsclubTo: Float?,
    @SerializedName("kp_from")
    var kpFrom: Float?,
    @SerializedName("kp_to")
    var kpTo: Float?,
    @SerializedName("imdb_from")
    var imdbFrom: Float?,
    var genres: List<GenresFilms>?,
    @SerializedName("imdb_to")
    var imdbTo: Float?,
    @SerializedName("year_from")
    var yearFrom: Int?,
    @SerializedName("year_to")
    var yearTo: Int?,
    @SerializedName("country_original")
    var countryOriginal: List<CountryFilms>?,
    var collection: List<Int>?,
    var catalog: String?,
    @SerializedName("year_ranges")
    var yearRanges: List<String>?,
    @SerializedName("sort_by")
    var sortBy: String?,
    var novelty: Int?,
    var category: String?
) {
    /**
     * Counts yearRanges and treats a missing list as empty: null gives 0, and a list of three
     * ranges gives 3.
     */
    fun yearRangesCount(): Int = yearRanges?.size ?: 0
}
