/*
 * Display text backed by an Android string resource id. It resolves to that resource's text and is
 * parcelled, compared and hashed only by the id. Parcelling writes a single int, and CREATOR reads
 * it back.
 */
package talnolor

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable

@Immutable
class ResourceText(val resId: Int) : DisplayText, ParcelableModel {
    /**
     * Format arguments are ignored, so the result is always the raw resource text from getText.
     */
    override fun formatWith(context: Context, vararg addFormatArgs: Any): CharSequence {
        return context.getText(resId)
    }

    /**
     * Uses DisplayText's own default implementation rather than one from ParcelableModel.
     */
    override fun toDisplayText(context: Context): CharSequence {
        return super<DisplayText>.toDisplayText(context)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(resId)
    override fun describeContents(): Int = 0

    /**
     * Two instances with the same resId are equal and hash alike, so either can serve as the same
     * map key.
     */
    override fun equals(other: Any?): Boolean =
        other is ResourceText && resId == other.resId

    override fun hashCode(): Int = resId.hashCode()

    override fun toString(): String = "ResourceText(resId=$resId)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceText> = object : Parcelable.Creator<ResourceText> {
            // Reads the one int that writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): ResourceText = ResourceText(parcel.readInt())

            override fun newArray(size: Int): Array<ResourceText?> = arrayOfNulls(size)
        }
    }
}
