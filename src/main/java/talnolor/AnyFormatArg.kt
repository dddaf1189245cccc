/*
 * Wraps one arbitrary value so it can be written to a Parcel with writeValue and read back through
 * this class's own class loader.
 */
package talnolor

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable

@Immutable
data class AnyFormatArg(
    val arg: Any,
) : ParcelableModel {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(arg)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AnyFormatArg> {

        override fun createFromParcel(parcel: Parcel): AnyFormatArg {
            // A null read from the parcel throws NullPointerException here, because arg cannot
            // hold null.
            val arg = parcel.readValue(AnyFormatArg::class.java.classLoader)!!
            return AnyFormatArg(arg)
        }

        override fun newArray(size: Int) = arrayOfNulls<AnyFormatArg?>(size)

    }

}
