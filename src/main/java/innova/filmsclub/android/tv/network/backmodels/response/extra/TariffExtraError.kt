/*
 * Carries a tariff error with an optional title, message text, an action and an optional qr
 * string, parsed by Gson and made Parcelable for Android. Each writeToParcel writes its fields in
 * a fixed order and the matching CREATOR reads them back in that same order, so a change to one
 * side must be mirrored on the other.
 */
package innova.filmsclub.android.tv.network.backmodels.response.extra

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TariffExtraError(
        val title : String?,
        @SerializedName("error_text") val errorText : String,
        val action : Action,
        val qr : String?
) : Parcelable {
    data class Action(
            val text : String,
            @SerializedName("type") val type: String?,
            val link : String?
    ) : Parcelable {
        // Any type other than the known raw value maps to NONE
        val typeTypified get() = ActionType.OPEN_BROWSER.let { if (type == it.raw) it else ActionType.NONE }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(type)
            parcel.writeString(link)
        }

        companion object CREATOR : Parcelable.Creator<Action> {
            /**
             * The !! on the first read assumes text was written non-null, which its non-null type
             * requires on the writing side.
             */
            override fun createFromParcel(parcel: Parcel) = Action(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Action>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(errorText)
        // The action's fields are written inline rather than as a nested Parcelable, so
        // createFromParcel must read them right after errorText and before qr.
        action.writeToParcel(parcel, flags)
        parcel.writeString(qr)
    }

    companion object CREATOR : Parcelable.Creator<TariffExtraError> {
        override fun createFromParcel(parcel: Parcel) = TariffExtraError(
                parcel.readString(),
                parcel.readString()!!,
                Action.CREATOR.createFromParcel(parcel),
                parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<TariffExtraError>(size)
    }

}
