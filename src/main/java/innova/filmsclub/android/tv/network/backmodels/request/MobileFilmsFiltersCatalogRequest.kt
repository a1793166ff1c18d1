/*
 * Gson request body for a filtered film catalog query, with rating and year range bounds, list
 * filters, catalog and sort order; every field but sortBy may be null, and all are mutable after
 * construction.
 */
package innova.filmsclub.android.tv.network.backmodels.request

import com.google.gson.annotations.SerializedName

/**
 * Fields marked SerializedName go out under the snake_case key shown; genres, collection and
 * catalog keep their property names, and yearRanges nests integer lists.
 */
data class MobileFilmsFiltersCatalogRequest(
    @field:[SerializedName("filmsclub_from")]
    var filmsclubFrom: Float?,
    @field:[SerializedName("filmsclub_to")]
    var filmsclubTo: Float?,
    @field:[SerializedName("kp_from")]
    var kpFrom: Float?,
    @field:[SerializedName("kp_to")]
    var kpTo: Float?,
    @field:[SerializedName("imdb_to")]
    var imdbTo: Float?,
    @field:[SerializedName("imdb_from")]
    var imdbFrom: Float?,
    @field:[SerializedName("year_to")]
    var yearTo: Int?,
    @field:[SerializedName("year_from")]
    var yearFrom: Int?,
    var genres: List<Int>?,
    var collection: List<Int>?,
    @field:[SerializedName("country_original")]
    var countryOriginal: List<Int>?,
    var catalog: String?,
    @field:[SerializedName("sort_by")]
    var sortBy: String,
    @field:[SerializedName("year_ranges")]
    var yearRanges: List<List<Int>>?
)
