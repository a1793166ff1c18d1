/*
 * Describes a tariff problem as a ProblemType plus an optional TariffExtraError. Equality covers
 * both fields, and Parcelable support lets the problem be passed between components.
 */
package app.filter

import android.os.Parcel
import android.os.Parcelable
import innova.filmsclub.android.tv.network.backmodels.response.extra.TariffExtraError

class TariffProblem : Parcelable {

    @JvmField
    val type: ProblemType
    @JvmField
    val extraError: TariffExtraError?

    constructor(type: ProblemType, extraError: TariffExtraError?) {
        this.type = type
        this.extraError = extraError
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffProblem) return false

        if (type != other.type) return false
        if (extraError != other.extraError) return false

        return true
    }

    /**
     * Both fields feed the hash, matching equals. A null extraError contributes 0, so two problems
     * with the same type and no extra error hash the same.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (extraError?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Problem(type=$type, extraError=$extraError)"
    }

    override fun describeContents(): Int = 0

    /**
     * The type is written as its enum name. The extra error follows a 0 or 1 presence flag, so a
     * null extraError writes only the flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        if (extraError == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extraError.writeToParcel(out, flags)
        }
    }

    private class TariffProblemCreator : Parcelable.Creator<TariffProblem> {
        /**
         * Reads fields in the order they were written: the name, then the flag, then the nested
         * error only if the flag is nonzero. valueOf throws if the name matches no ProblemType
         * constant.
         */
        override fun createFromParcel(parcel: Parcel): TariffProblem =
            TariffProblem(
                ProblemType.valueOf(parcel.readString()),
                if (parcel.readInt() == 0) null else TariffExtraError.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<TariffProblem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TariffProblem> = TariffProblemCreator()
    }
}
