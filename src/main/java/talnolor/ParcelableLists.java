/*
 * Parcelable pair holding a string list and a typed list; both are written and read in the same
 * order, so a parcel round-trips.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressLint({"BanParcelableUsage"})
public final class ParcelableLists implements Parcelable {
    // CREATOR rebuilds instances through the Parcel constructor, and Android looks this field up
    // by its exact name.
    public static final Parcelable.Creator<ParcelableLists> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new ParcelableLists(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new ParcelableLists[size];
        }
    };
    public final ArrayList text;
    public final ArrayList viewIds;

    public ParcelableLists(ArrayList list, ArrayList list2) {
        this.text = list;
        this.viewIds = list2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: strings first, then
        // the typed list.
        dest.writeStringList(this.text);
        dest.writeTypedList(this.viewIds);
    }

    public ParcelableLists(Parcel parcel) {
        this.text = parcel.createStringArrayList();
        // Elements of the typed list are recreated with that class's CREATOR.
        this.viewIds = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }
}
