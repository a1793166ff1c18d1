package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

/**
 * A film or serial with its description, people, seasons and the user's state for it.
 */
data class FilmDetail(
    var id: Int,
    var name: String,
    var slug: String?,
    var img: String?,
    var poster: String?,
    var image: String?,
    var text: String,
    var year: Int?,
    @SerializedName("min_age")
    var minAge: Int?,
    var kp: String?,
    var imdb: String?,
    @SerializedName("film_rating")
    var filmRating: FilmRating?,
    @SerializedName("my_rating")
    var myRating: MyRating?,
    var genre: List<GenresFilms>,
    @SerializedName("country_original")
    var countryOriginal: List<CountryFilms>,
    var producers: List<People>,
    var actors: List<People>,
    var list: ArrayList<VideoList>?,
    var timeline: Timeline?,
    @SerializedName("is_film")
    var isFilm: Boolean,
    @SerializedName("is_available")
    var isAvailable: Boolean,
    @SerializedName("available_to")
    var availableTo: String?,
    @SerializedName("max_available_quality")
    var maxAvailableQuality: String?,
    @SerializedName("purchase_price")
    var purchasePrice: Int,
    var favorite: Boolean?,
    var scheel: List<ScheelFilms>,
    @SerializedName("new_series_scheel")
    var newSeriesScheel: ScheelFilms?
)
