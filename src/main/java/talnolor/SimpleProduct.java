/*
 * Parcelable product that adds a string identifier to the fields ParcelableProduct handles. The
 * identifier is written after the superclass data and read back in that same position.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class SimpleProduct extends ParcelableProduct  {

    public static final Parcelable.Creator<SimpleProduct> CREATOR = new Parcelable.Creator<SimpleProduct>() {
        @Override
        public final SimpleProduct createFromParcel(Parcel in) {
            SimpleProduct product = new SimpleProduct(in);
            // The identifier is read here, after the superclass constructor has consumed its
            // fields, so the order matches writeToParcel. A product built with
            // SimpleProduct(Parcel) directly keeps a null identifier.
            product.identifier = in.readString();
            return product;
        }

        @Override
        public final SimpleProduct[] newArray(int size) {
            return new SimpleProduct[size];
        }
    };

    public String identifier;

    @Override
    public final String toString() {
        // Builds a debug string from the identifier and the superclass fields; any null field
        // prints as "null".
        return "TickeosLibrarySimpleProduct [mIdentifier=" + identifier + ", getQuantity()="
                + super.productType + ", getValidityBegin()=" + super.validDate
                + ", getTariffZoneIdentifiers()=" + super.zones + ", getStartLocation()="
                + super.startLocation + ", getViaLocations()=" + super.locations
                + ", getDestinationLocation()=" + super.destination + ", getPrice()=" + super.price
                + ", getCurrency()=" + super.currency + "]";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.identifier);
    }

    public SimpleProduct(Parcel in) {
        super(in);
    }

    /**
     * A product built from a TicketInfo starts with a null identifier.
     */
    public SimpleProduct(TicketInfo ticket) {
        super(ticket);
    }

}
