/*
 * A Parcelable list of InputForm blocks, written as a count followed by each block and read back
 * in the same order.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class LayoutBlockList implements Parcelable {
    /**
     * Builds instances through the Parcel constructor; newArray supplies typed arrays to the
     * framework.
     */
    public static final Parcelable.Creator<LayoutBlockList> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new LayoutBlockList(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new LayoutBlockList[i];
        }
    };

    private List<InputForm> layout_blocks;

    public LayoutBlockList() {
        this.layout_blocks = new ArrayList();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final List<InputForm> getLayoutBlocks() {
        return this.layout_blocks;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The count must come first, because the reading constructor uses it to know how many
        // blocks follow. An empty list writes only 0.
        parcel.writeInt(this.layout_blocks.size());
        for (InputForm block : this.layout_blocks) {
            block.writeToParcel(parcel, i);
        }
    }

    public LayoutBlockList(Parcel parcel) {
        // Reads must mirror writeToParcel exactly, or every later field in the parcel is
        // misaligned.
        int iReadInt = parcel.readInt();
        this.layout_blocks = new ArrayList();
        for (int i = 0; i < iReadInt; i++) {
            this.layout_blocks.add(InputForm.CREATOR.createFromParcel(parcel));
        }
    }
}
