/*
 * Parcelable key that wraps a single int index. It writes only that int to a parcel and CREATOR
 * reads it back; equals, hashCode and toString each depend on the index alone.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class DefaultLazyKey implements Parcelable {
    /**
     * Must read exactly what writeToParcel writes, one int, so that a round trip through a Parcel
     * yields an equal key.
     */
    public static final Parcelable.Creator<DefaultLazyKey> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel source) {
            return new DefaultLazyKey(source.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new DefaultLazyKey[size];
        }
    };

    public final int index;

    public DefaultLazyKey(int index) {
        this.index = index;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel holds only an int and no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultLazyKey)) {
            return false;
        }
        DefaultLazyKey other = (DefaultLazyKey) obj;
        return index == other.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(index);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendWithSuffix(new StringBuilder("DefaultLazyKey(index="), index, ')');
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
    }
}
