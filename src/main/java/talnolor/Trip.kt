/*
 * Holds a trip's name, description, validity period and ticket strings, mapped to JSON through
 * Gson field names and copied across an Android Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order, and dates travel as epoch milliseconds with -1 standing for
 * null.
 */
package talnolor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class Trip(
    // excluded from Gson serialization
    @Transient var ticketId: Long = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("validFrom")
    var validFrom: Date? = null,

    @SerializedName("validTo")
    var validTo: Date? = null,

    @SerializedName("validityText")
    var validityText: String? = null,

    @SerializedName("tickets")
    var tickets: MutableList<String> = mutableListOf()

) : BaseModel(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(ticketId)
        dest.writeString(name)
        dest.writeString(description)
        // A null date is written as -1, and convertDate turns -1 back into null when reading.
        dest.writeLong(validFrom?.time ?: -1)
        dest.writeLong(validTo?.time ?: -1)
        dest.writeString(validityText)
        dest.writeStringList(tickets)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trip> = object : Parcelable.Creator<Trip> {
            override fun createFromParcel(source: Parcel): Trip = Trip(source)
            override fun newArray(size: Int): Array<Trip?> = arrayOfNulls(size)
        }

        private fun convertDate(dateLong: Long): Date? {
            return if (dateLong != -1L) {
                Date(dateLong)
            } else {
                null
            }
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, so changing one side without
     * the other shifts every later field.
     */
    constructor(source: Parcel) : this() {
        ticketId  = source.readLong()
        name = source.readString()
        description = source.readString()
        validFrom = convertDate(source.readLong())
        validTo = convertDate(source.readLong())
        validityText = source.readString()
        // Fills the list that the primary constructor's default already created.
        source.readStringList(tickets)
    }


}
