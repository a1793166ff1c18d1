package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

/**
 * The lists of the home screen.
 */
data class MobileGeneral(
    @SerializedName("banner_slider")
    val bannerSlider: List<FilmsAllV21Serializer>?,
    @SerializedName("premiere_week")
    val premiereWeek: List<FilmsAllV21Serializer>?,
    @SerializedName("premiere_week_films")
    val premiereWeekFilms: List<FilmsAllV21Serializer>?,
    val popular: List<FilmsAllV21Serializer>?,
    @SerializedName("watching_now")
    val watchingNow: List<FilmsAllV21Serializer>?
)
