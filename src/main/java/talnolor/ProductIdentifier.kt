package talnolor

import android.os.Parcel
import android.os.Parcelable

/**
 * Identifies a product of the ticket shop by its type, the service that offers it and its id: the
 * model form of [PresetIdentifier], which the shop's responses carry. Gson reads and writes it
 * under the same keys.
 */
class ProductIdentifier(
    val type: String = "",
    val service: String = "",
    val id: String = "",
) : Parcelable {

    /** A usable identifier names a type, a service and an id. */
    fun isValid(): Boolean = type.isNotBlank() && service.isNotBlank() && id.isNotBlank()

    fun toPreset(): PresetIdentifier = PresetIdentifier(type, service, id)

    /** The identifier as JSON, the form in which arguments and the database keep it. */
    fun toJson(): String = JsonUtils.toJson(this)

    override fun equals(other: Any?): Boolean =
        other is ProductIdentifier && type == other.type && service == other.service && id == other.id

    override fun hashCode(): Int = (type.hashCode() * 31 + service.hashCode()) * 31 + id.hashCode()

    override fun toString(): String = "ProductIdentifier(type=$type, service=$service, id=$id)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(service)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<ProductIdentifier> {
        @JvmStatic
        fun fromPresetIdentifier(preset: PresetIdentifier): ProductIdentifier =
            ProductIdentifier(preset.type, preset.service, preset.id)

        override fun createFromParcel(source: Parcel): ProductIdentifier =
            ProductIdentifier(source.readString() ?: "", source.readString() ?: "", source.readString() ?: "")

        override fun newArray(size: Int): Array<ProductIdentifier?> = arrayOfNulls(size)
    }
}
