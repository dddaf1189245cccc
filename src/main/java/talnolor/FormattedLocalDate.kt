/*
 * Wraps a date and a format style as parcelable display text that is rendered through a localized
 * date formatter.
 */
package talnolor

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

data class FormattedLocalDate(
    val date: LocalDate,
    val formatStyle: FormatStyle
) : DisplayText {

    override fun formatWith(context: Context, vararg args: Any): CharSequence {
        // Context and args are ignored; the formatter uses the JVM default format locale.
        return DateTimeFormatter.ofLocalizedDate(formatStyle).format(date)
    }

    override fun describeContents(): Int = 0

    /**
     * The date is written before the style name; createFromParcel reads them in that order and
     * restores the style through valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        dest.writeString(formatStyle.name)
    }

    class Creator : Parcelable.Creator<FormattedLocalDate> {
        override fun createFromParcel(parcel: Parcel) =
            FormattedLocalDate(parcel.readSerializable() as LocalDate, FormatStyle.valueOf(parcel.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<FormattedLocalDate?>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
