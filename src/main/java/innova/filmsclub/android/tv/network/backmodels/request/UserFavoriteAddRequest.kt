/*
 * Gson request body whose integer list is sent under the film_list key.
 */
package innova.filmsclub.android.tv.network.backmodels.request

import com.google.gson.annotations.SerializedName

data class UserFavoriteAddRequest (
    @field:[SerializedName("film_list")]
    var filmList: List<Int>
)
