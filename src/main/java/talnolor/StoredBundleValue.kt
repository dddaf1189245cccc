package talnolor

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer

/**
 * A bundle entry whose value is kept out of saved state: the value is stored in a [DataLoader]'s
 * object cache under [Builder.Entry.id], and only that id is written to a parcel. While the bundle
 * lives in memory it also holds the value itself, so restoring it needs no lookup.
 */
class StoredBundleValue(private val entry: Builder.Entry) : Parcelable {

    /**
     * The value, from memory or else read from [repository]'s cache with [serializer]; null when
     * the cache no longer holds it.
     */
    suspend fun restore(repository: DataLoader, serializer: KSerializer<*>): Any? =
        entry.data ?: repository.fetch(entry.id, serializer)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entry.id)
    }

    class Builder {
        /** The cache id of a value, and the value while it is in memory (null once parcelled). */
        class Entry(val id: String, val data: Any?)
    }

    companion object CREATOR : Parcelable.Creator<StoredBundleValue> {
        override fun createFromParcel(source: Parcel): StoredBundleValue =
            StoredBundleValue(Builder.Entry(source.readString().orEmpty(), null))

        override fun newArray(size: Int): Array<StoredBundleValue?> = arrayOfNulls(size)
    }
}
