/*
 * Holds a domain and four nullable QR-code strings that Gson fills from snake_case JSON keys such
 * as qrcode_login.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

data class Window(
    var domain: String?,
    @SerializedName("qrcode_login")
    var qrcodeLogin: String?,
    @SerializedName("qrcode_devices")
    var qrcodeDevices : String?,
    @SerializedName("qrcode_tariff")
    var qrcodeTariff: String?,
    @SerializedName("qrcode_terms")
    var qrcodeTerms : String?,
)
