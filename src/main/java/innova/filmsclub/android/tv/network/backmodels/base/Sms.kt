/*
 * Gson reads and writes pinSms and refId under the JSON keys pin_sms and ref_id.
 */
package innova.filmsclub.android.tv.network.backmodels.base

import com.google.gson.annotations.SerializedName

data class Sms(var phone: String, @SerializedName("pin_sms") var pinSms: String, @SerializedName("ref_id") var refId: String)
