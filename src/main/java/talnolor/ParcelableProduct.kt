/*
 * Abstract parcelable that holds a ticket product's type, validity start, zones, start, end and
 * intermediate locations, price and currency. It is filled either from a Parcel or from a
 * TicketInfo. When built from a TicketInfo, zones may be deduplicated and sorted according to
 * AppConfig, and shop locations are converted to TicketLocation. The Parcel constructor and
 * writeToParcel must keep the same field order: type, date, zones flag and list, start location,
 * location list, end location, price, currency. toProduct builds a CartProduct by applying one
 * field modifier for each value that is present.
 */
package talnolor

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.math.BigDecimal
import java.util.Currency
import java.util.GregorianCalendar

public abstract class ParcelableProduct : Parcelable {


    /**
     * Read first from a parcel; toProduct passes it on as the quantity amount.
     */
    @JvmField
    public val productType: Int

    @JvmField
    public var currency: Currency? = null

    @JvmField
    public var locations: ArrayList<TicketLocation>? = null

    /**
     * Epoch milliseconds of the validity start; 0 means unset, and toProduct then writes no
     * validation date.
     */
    @JvmField
    public var validDate: Long = 0

    /**
     * A null value travels through the parcel as a 0 flag byte and comes back null, while an empty
     * list comes back empty.
     */
    @JvmField
    public var zones: List<String>? =
        ArrayList<String>()

    @JvmField
    public var price: BigDecimal? = null


    @JvmField
    public var startLocation: TicketLocation? = null


    @JvmField
    public var endLocation: TicketLocation? = null


    constructor(parcel: Parcel) {

        productType = parcel.readInt()

        validDate = parcel.readLong()

        // Flag byte 1 means a zones list follows; any other value leaves zones null, matching
        // writeToParcel.
        if (parcel.readByte().toInt() == 1) {
            val zonesArray = ArrayList<String>()
            zones = zonesArray
            parcel.readList(zonesArray, String::class.java.classLoader)

        } else {
            zones = null
        }

        startLocation =
            parcel.readParcelable<TicketLocation>(TicketLocation::class.java.classLoader)

        locations = ParcelLists.readArrayList(parcel, TicketLocation::class.java.classLoader)

        endLocation =
            parcel.readParcelable<TicketLocation>(TicketLocation::class.java.classLoader)

        // Price and currency are read last and in this order, mirroring writeToParcel; a null that
        // was written is read back as null.
        price = parcel.readSerializable() as BigDecimal?

        currency = parcel.readSerializable() as Currency?

    }


    constructor(_product: TicketInfo) {

        productType = _product.productType

        if (_product.validFrom != null) {
            validDate = _product.validFrom!!.time
        }

        // Zones are copied only when the source list is non-empty, so an empty source keeps the
        // default empty list.
        if (_product.zones != null && !_product.zones!!.isEmpty()) {
            var z: List<String>? = _product.zones
            if (z != null) {
                if (!AppConfig.getInstance().allowsDuplicateZones()) {
                    // A LinkedHashSet keeps the first occurrence of each zone in place, so [A, B,
                    // A] becomes [A, B]; sorting, when enabled, runs afterwards.
                    z = Iterables.toList(LinkedHashSet<String>(z))
                }
                if (AppConfig.getInstance().sortsZones()) {
                    z = Iterables.sorted(z)
                }
            } else {
                z = EmptyLists.INSTANCE
            }
            zones = z
        }

        if (_product.startLocation != null) {
            startLocation = toGeoLocation(_product.startLocation)
        }

        if (_product.locations != null) {

            val _locations = ArrayList<TicketLocation>()

            for (location_ in _product.locations!!) {
                _locations.add(toGeoLocation(location_))
            }

            locations = _locations

        }

        if (_product.endLocation != null) {
            endLocation = toGeoLocation(_product.endLocation)
        }

        if (_product.price != null) {
            price = _product.price
        }

        // Only a non-null code made of printable characters is used; Currency.getInstance still
        // throws IllegalArgumentException for a code it does not know.
        if (_product.currencyCode != null && TextUtils.isGraphic(_product.currencyCode)) {
            currency = Currency.getInstance(_product.currencyCode)
        }

    }

    public fun toProduct(
        productIdentifier: ProductIdentifier,
        ticketRelationSubProducts: Map<String, CartProduct>
    ): CartProduct {
        // Each modifyFields call returns a new product, so the result is reassigned at every step,
        // and sub-products are set last through copy.
        var t = CartProduct(productIdentifier = productIdentifier)

        val validDate = this.validDate
        if (validDate != 0L) {
            val startCalendar = GregorianCalendar()
            startCalendar.timeInMillis = validDate
            t = CartProduct.modifyFields(t, ValidationDateWriter(startCalendar))
        }
        val amount = productType
        var t1 = CartProduct.modifyFields(t, QuantityFieldModifier(amount))

        val startLocation = this.startLocation
        if (startLocation != null) {
            t1 = CartProduct.modifyFields(t1, TicketMetaFunction(startLocation))
        }
        val locations = this.locations
        if (locations != null) {
            t1 = CartProduct.modifyFields(t1, LocationListModifier(locations))
        }
        val endLocation = this.endLocation
        if (endLocation != null) {
            t1 = CartProduct.modifyFields(t1, EndLocationModifier(0, endLocation))
        }
        val zones = this.zones
        // An empty zones list is skipped just like null.
        if (zones != null && !zones.isEmpty()) {
            t1 = CartProduct.modifyFields(t1, ZonesJsonModifier(zones))
        }

        return t1.copy(subProducts = ticketRelationSubProducts)
    }

    public final override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(productType)

        dest.writeLong(validDate)


        val zones = this.zones
        if (zones == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeList(zones)
        }

        dest.writeParcelable(startLocation, flags)

        ParcelLists.writeArrayList(dest, locations, flags)

        dest.writeParcelable(endLocation, flags)

        dest.writeSerializable(price)

        dest.writeSerializable(currency)

    }

    public companion object {


        /**
         * Copies type, id, name and region, then refreshes the complete name from them. Latitude
         * and longitude are narrowed to Float and set only when the source has a Location. A null
         * source throws IllegalArgumentException.
         */
        @JvmStatic
        public fun toGeoLocation(location_: MobileShopLocation?): TicketLocation {
            if (location_ == null) {
                throw IllegalArgumentException("TICKeosMobileShopLocation is null")
            }
            val converted = TicketLocation()
            converted.setType(location_.type)
            converted.setId(location_.id)
            converted.setName(location_.name)
            converted.setRegion(location_.region)
            converted.updateCompleteName()
            val location: Location? = location_.location
            if (location != null) {
                converted.setLat(location.latitude.toFloat())
                converted.setLon(location.longitude.toFloat())
            }
            return converted
        }
    }
}
