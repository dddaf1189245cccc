/*
 * A Parcelable list of InputForm blocks plus an authentication flag. fromDto maps each DTO block
 * through ProductListMapper. writeToParcel stores the block count, then each block, then the flag
 * as a byte. The Parcel constructor reads them back in that exact order through InputForm.CREATOR.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class LayoutContainer implements Parcelable {
    public static final Parcelable.Creator<LayoutContainer> CREATOR = new Parcelable.Creator<LayoutContainer>() {
        @Override
        public final LayoutContainer createFromParcel(Parcel parcel) {
            return new LayoutContainer(parcel);
        }

        @Override
        public final LayoutContainer[] newArray(int i) {
            return new LayoutContainer[i];
        }
    };
    private List<InputForm> layout_blocks = new ArrayList();
    private boolean usedAuthentication;

    public LayoutContainer() {
    }

    public static LayoutContainer fromDto(LayoutContainerDto dto) {
        LayoutContainer layoutContainer = new LayoutContainer();
        // fromDto sets only the blocks, so usedAuthentication keeps its default of false.
        layoutContainer.layout_blocks = dto.getBlocks().stream().map(new ProductListMapper()).collect(Collectors.toList());
        return layoutContainer;
    }

    public final List<InputForm> getLayoutBlocks() {
        // This returns the stored list itself, so changes made by a caller alter this container.
        return this.layout_blocks;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // The count must be written first because the reader loops that many times before it reads
        // the flag. Writing and reading must stay in the same order.
        parcel.writeInt(this.layout_blocks.size());
        for (InputForm block : this.layout_blocks) {
            block.writeToParcel(parcel, i);
        }
        // true is written as 1 and false as 0; on reading, any nonzero byte counts as true.
        parcel.writeByte(this.usedAuthentication ? (byte) 1 : 0);
    }

    public LayoutContainer(Parcel parcel) {
        int readInt = parcel.readInt();
        this.layout_blocks = new ArrayList();
        for (int i = 0; i < readInt; i++) {
            this.layout_blocks.add(InputForm.CREATOR.createFromParcel(parcel));
        }
        this.usedAuthentication = parcel.readByte() != 0;
    }
}
