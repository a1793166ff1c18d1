/*
 * Tariff data read from JSON by Gson, where SerializedName annotations bind snake_case keys to
 * camelCase properties.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

data class Tariff(
        var id : Int,
        var title : String,
        @SerializedName("base_price") var basePrice : Int,
        @SerializedName("discounted_price") var discountedPrice : Int,
        @SerializedName("days_count") var daysCount: Int,
        @SerializedName("days_freezing_count") var daysFreezingCount : Int,
        var free : Boolean,
        @SerializedName("price_4k") var price4k : Int,
        var days : List<String>,
        @SerializedName("devices_count") var devicesCount : Int,
        @SerializedName("one_device_price") var oneDevicePrice : Int,
        var extraCurrent : Boolean = false
)
