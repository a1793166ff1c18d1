/*
 * Holds one filter choice: its label text and whether it is selected. It compares by value and can
 * be passed through a Parcel so it can travel in an Intent or Bundle.
 */
package app.filter

import android.os.Parcel
import android.os.Parcelable

class FilterVariantData : Parcelable {

    @JvmField
    val text: String
    /**
     * selected is the only mutable field and takes part in equals and hashCode, so toggling it
     * changes the object's hash.
     */
    @JvmField
    var selected: Boolean

    constructor(text: String, selected: Boolean) {
        this.text = text
        this.selected = selected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterVariantData) return false

        if (text != other.text) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ItemFilterVariantData(text=$text, selected=$selected)"
    }

    override fun describeContents(): Int = 0

    /**
     * Writes text first, then selected as 1 or 0. createFromParcel must read them back in this
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeInt(if (selected) 1 else 0)
    }

    private class FilterVariantDataCreator : Parcelable.Creator<FilterVariantData> {
        /**
         * Any nonzero int reads back as selected, which matches the 1 or 0 written by
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): FilterVariantData = FilterVariantData(
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<FilterVariantData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterVariantData> = FilterVariantDataCreator()
    }
}
