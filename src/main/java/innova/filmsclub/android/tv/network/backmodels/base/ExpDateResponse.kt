package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

/**
 * When the paid tariff ends, as "yyyy-MM-dd'T'HH:mm:ss"; null without one.
 */
data class ExpDateResponse(
    @SerializedName("exp_date")
    val expDate: String?
)
