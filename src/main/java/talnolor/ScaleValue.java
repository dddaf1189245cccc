/*
 * A Compose float state that can be parcelled, so a scale value survives saving and restoring.
 * writeToParcel stores the current float, and CREATOR reads it back into a new ScaleValue.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public final class ScaleValue extends MutableFloatStateImpl implements Parcelable {
    public static final Parcelable.Creator<ScaleValue> CREATOR = new Parcelable.Creator<ScaleValue>() {
        @Override
        public final ScaleValue createFromParcel(Parcel parcel) {
            return new ScaleValue(parcel.readFloat());
        }

        @Override
        public final ScaleValue[] newArray(int i) {
            return new ScaleValue[i];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(getFloatValue());
    }

    public ScaleValue(float f) {
        Snapshot snapshot = Snapshots.currentSnapshot();
        // The first record is stamped with the current snapshot's id.
        MutableFloatStateImpl.FloatStateRecord floatStateRecord = new MutableFloatStateImpl.FloatStateRecord(snapshot.getId(), f);
        // Outside the global snapshot, a second record with id 1 holds the same value, so
        // snapshots other than the current one also see it.
        if (!(snapshot instanceof GlobalSnapshot)) {
            floatStateRecord.next = new MutableFloatStateImpl.FloatStateRecord(1, f);
        }
        this.stateRecord = floatStateRecord;
    }
}
