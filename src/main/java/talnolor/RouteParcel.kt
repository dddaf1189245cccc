/*
 * Parcelable holder for one optional Payment and an optional Payment list. fromDto converts
 * PaymentDto values by encoding each one with kotlinx.serialization and decoding the JSON through
 * JsonUtils, then fills a fresh instance. The Parcel constructor and writeToParcel must read and
 * write the two fields in the same order. CREATOR lets Android rebuild instances from a Parcel.
 */
package talnolor

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.serializer

class RouteParcel() : Parcelable {

    var method: Payment? = null
        private set

    var methods: List<Payment>? = null
        private set

    constructor(parcel: Parcel) : this() {
        method = parcel.readParcelable(Payment::class.java.classLoader)
        // Unlike fromDto, this path always sets methods to a non-null list.
        methods = ArrayList<Payment>()
            .also { parcel.readList(it, Payment::class.java.classLoader) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(method, flags)
        writeList(methods)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteParcel> {

            override fun createFromParcel(parcel: Parcel): RouteParcel {
                return RouteParcel(parcel)
            }

            override fun newArray(size: Int): Array<RouteParcel?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * Creates a [RouteParcel] from one or multiple [PaymentDto] instance(s) by converting them
         * to their [Payment] instance(s).
         */
        @JvmStatic
        fun fromDto(dto: PaymentSetDefaultResponse): RouteParcel {
            // A null method stays null; otherwise the DTO is round-tripped through JSON to build a
            // Payment.
            val paymentMethod = dto.method?.let {
                val serializer = JsonHolder.json.serializersModule.serializer<PaymentDto>()
                val json = JsonHolder.json.encodeToString(serializer, it)
                JsonUtils.fromJson(Payment::class.java, json)
            }

            // Each element gets the same conversion; a null list stays null and an empty list maps
            // to an empty list.
            val paymentMethods: List<Payment>? = dto.methods?.map {
                val serializer = JsonHolder.json.serializersModule.serializer<PaymentDto>()
                val json = JsonHolder.json.encodeToString(serializer, it)
                JsonUtils.fromJson(Payment::class.java, json)
            }

            return newInstance(paymentMethod, paymentMethods)
        }

        /**
         * Creates a new instance of this class holding the given [Payment] and list of [Payment]s.
         */
        private fun newInstance(method: Payment?, methods: List<Payment>?): RouteParcel {
            return RouteParcel().apply {
                this.method = method
                this.methods = methods
            }
        }

    }

}
