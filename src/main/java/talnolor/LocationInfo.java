/*
 * Parcelable holder of a shop location's kind, name, label, address and platform Location, exposed
 * through the MobileShopLocation getters. writeToParcel and CREATOR must keep the same order: the
 * int kind, then the name, label and address strings, then the Location parcelable.
 */
package talnolor;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationInfo implements MobileShopLocation, Parcelable {
    public static final Parcelable.Creator<LocationInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            LocationInfo locationInfo = new LocationInfo();
            // Reads must mirror writeToParcel exactly; reordering one side alone shifts every
            // following field.
            locationInfo.kind = parcel.readInt();
            locationInfo.name = parcel.readString();
            locationInfo.label = parcel.readString();
            locationInfo.address = parcel.readString();
            // The Location class loader lets the nested parcelable be rebuilt; a null location
            // written by writeParcelable reads back as null.
            locationInfo.location = (Location) parcel.readParcelable(Location.class.getClassLoader());
            return locationInfo;
        }

        @Override
        public final Object[] newArray(int i) {
            // newArray only allocates; every slot starts as null.
            return new LocationInfo[i];
        }
    };
    public int kind;
    public String name;
    public String label;
    public String address;
    public Location location;

    @Override
    public final Location getLocation() {
        return this.location;
    }

    @Override
    public final String getAddress() {
        return this.address;
    }

    @Override
    public final int getKind() {
        return this.kind;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.kind);
        parcel.writeString(this.name);
        parcel.writeString(this.label);
        parcel.writeString(this.address);
        parcel.writeParcelable(this.location, i);
    }
}
