/*
 * Holds one text as an ErrorMessage that can be written to and read from a Parcel. formatWith
 * returns that text unchanged and ignores the context and the arguments.
 */
package talnolor

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * A message consisting of a single text that is shown as it is.
 */
class Headline(val text: CharSequence) : ErrorMessage {

    override fun toString() = "LiteralText(text=$text)"

    override fun formatWith(ctx: Context, vararg args: Any): CharSequence = text

    override fun equals(other: Any?) = other is Headline && text == other.text

    override fun hashCode() = text.hashCode()

    override fun describeContents() = 0

    /**
     * Written with TextUtils.writeToParcel and read in createFromParcel with
     * CHAR_SEQUENCE_CREATOR, so these two calls must stay paired for the text to round-trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(text, parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Headline> {
        override fun createFromParcel(parcel: Parcel) = Headline(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<Headline>(size)
    }
}
