package talnolor

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Represents a passenger on a ticket.
 *
 * @property id            the id of this ticket user with a context. The id is regarded as invalid when -1 is assigned.
 * @property data      data about this user. Possible keys are:
 *                            <p> * first_name
 *                            <p> * last_name
 * @property decodedIcon   a icon image for this user. Can be NULL if none is assigned.
 */
class TicketUser(
    val id: Long,
    val data: Map<String, String>,
    val decodedIcon: Bitmap?
) : Parcelable {
    val firstName: String get() = data[DATA_KEY_FIRST_NAME] ?: ""

    val lastName: String get() = data[DATA_KEY_LAST_NAME] ?: ""

    val fullName: String
        get() {
            // Empty names are skipped, so a missing first name yields just the last name with no
            // leading space; both empty gives "".
            val firstName = firstName
            val lastName = lastName
            return when {
                firstName.isEmpty() -> lastName
                lastName.isEmpty() -> firstName
                else -> "$firstName $lastName"
            }
        }

    /**
     * Returns if this ticket user is a placeholder, marked by an id of -1.
     */
    val isPlaceholder: Boolean get() = id == -1L

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an exact class match rather than an is-check, so a subclass instance is never equal
        // to a TicketUser; the icon is left out of equality.
        if (other?.javaClass != TicketUser::class.java) return false

        other as TicketUser

        if (id != other.id) return false
        return data == other.data
    }

    /**
     * Hashes only id and data, matching equals, so users differing only in icon share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("TicketUser{id=")
            append(id)
            append(" data=")
            append(data)

            val decodedIcon = decodedIcon
            if (decodedIcon != null) {
                val iconLen: Int = decodedIcon.byteCount
                append(" (has icon of length ")
                append(iconLen)
                append(")")
            }

            append("}")
        }
    }

    /**
     * Field order here is the wire format: id, entry count, key/value pairs, then icon.
     * createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)

        dest.writeInt(data.size)
        data.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }

        dest.writeParcelable(decodedIcon, flags)
    }

    class TicketUserCreator : Parcelable.Creator<TicketUser> {
        override fun createFromParcel(source: Parcel): TicketUser? {
            val id = source.readLong()
            val dataSize = source.readInt()
            // Keys and values are read as nullable strings and cast afterwards, so a null written
            // into the parcel passes through unchecked.
            val data = LinkedHashMap<String?, String?>(dataSize)
            repeat(dataSize) {
                data[source.readString()] = source.readString()
            }
            val decodedIcon = source.readParcelable<Bitmap?>(
                TicketUser::class.java.classLoader
            )
            @Suppress("UNCHECKED_CAST")
            return TicketUser(id, data as Map<String, String>, decodedIcon)
        }

        override fun newArray(size: Int): Array<TicketUser?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Helper class to create empty [TicketUser] objects.
     */
    class TicketUserFactory {
        /**
         * Creates an empty [TicketUser] object.
         */
        fun createEmpty(): TicketUser {
            // An id of -1 marks the result as a placeholder.
            return TicketUser(-1, emptyMap(), null)
        }
    }

    companion object {
        const val DATA_KEY_FIRST_NAME: String = "first_name"
        const val DATA_KEY_LAST_NAME: String = "last_name"

        @JvmField
        val CREATOR: Parcelable.Creator<TicketUser> = TicketUserCreator()

        @JvmField
        val mapType: Type = object : TypeToken<HashMap<String?, String?>?>() {
        }.type
    }
}
