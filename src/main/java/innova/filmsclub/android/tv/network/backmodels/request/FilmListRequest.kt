/*
 * Gson writes the mutable filmList, a list of Ints, as film_list.
 */
package innova.filmsclub.android.tv.network.backmodels.request

import com.google.gson.annotations.SerializedName

data class FilmListRequest(
    @SerializedName("film_list") var filmList: List<Int>
)
