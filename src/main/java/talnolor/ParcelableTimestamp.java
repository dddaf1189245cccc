/*
 * Parcelable holder of a snapshot-aware long value. writeToParcel stores the current long, and
 * CREATOR builds a new holder from that long when reading back.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class ParcelableTimestamp extends ParcelableBase implements Parcelable {
    public static final Parcelable.Creator<ParcelableTimestamp> CREATOR = new Parcelable.Creator<ParcelableTimestamp>() {
        @Override
        public final ParcelableTimestamp createFromParcel(Parcel parcel) {
            return new ParcelableTimestamp(parcel.readLong());
        }

        @Override
        public final ParcelableTimestamp[] newArray(int i) {
            return new ParcelableTimestamp[i];
        }
    };

    @Override
    public final int describeContents() {
        // The value is returned as 0 because the parcel holds only a plain long and no special
        // objects such as file descriptors.
        return 0;
    }

    public ParcelableTimestamp(long j) {
        SnapshotHandle global = SnapshotRegistry.currentSnapshot();
        // The first record is tagged with the current snapshot's id. Outside the global snapshot,
        // a second record with id 1 and the same value is chained after it.
        ParcelableBase.LongRecord record = new ParcelableBase.LongRecord(global.getId(), j);
        if (!(global instanceof GlobalSnapshot)) {
            record.next = new ParcelableBase.LongRecord(1, j);
        }
        this.firstRecord = record;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(getLongValue());
    }
}
