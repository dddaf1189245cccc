/*
 * Parcelable holder of input form layout blocks and validation errors that converts to and from a
 * CartSummaryDto. Parcel writing and reading keep the same order, blocks first and then errors.
 * fromData and toData map each list element through mapper objects in either direction.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class LayoutResult implements Parcelable {
    public static final Parcelable.Creator<LayoutResult> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new LayoutResult(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new LayoutResult[i];
        }
    };
    /**
     * Starts as an immutable empty list in the no-arg constructor, so getErrors is non-null before
     * fromData replaces it.
     */
    private List<ValidationError> errors;
    /**
     * Left null by the no-arg constructor; it must be set by fromData or the parcel constructor
     * before getLayoutBlockData or toData are called.
     */
    private List<InputForm> layout_blocks;

    public LayoutResult() {
        this.errors = Collections.EMPTY_LIST;
    }

    public final List<ValidationError> getErrors() {
        return this.errors;
    }

    public final List<InputForm> getLayoutBlocks() {
        return this.layout_blocks;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Builds a new list holding each block's copy() result in the original order.
     */
    public final ArrayList getLayoutBlockData() {
        ArrayList arrayList = new ArrayList();
        Iterator<InputForm> it = this.layout_blocks.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().copy());
        }
        return arrayList;
    }

    public final CartSummaryDto toData() {
        Stream<InputForm> stream = this.layout_blocks.stream();
        Stream<ValidationError> stream2 = this.errors.stream();
        return new CartSummaryDto(stream.map(new InputFormMapper()).collect(Collectors.toList()), stream2.map(new ValidationErrorDtoMapper()).collect(Collectors.toList()));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ParcelLists.writeList(parcel, this.layout_blocks, i);
        ParcelLists.writeList(parcel, this.errors, i);
    }

    public LayoutResult(Parcel parcel) {
        // Reads in the order writeToParcel wrote: layout blocks first, then errors.
        this.layout_blocks = ParcelLists.readList(parcel, InputForm.class.getClassLoader());
        ArrayList list = ParcelLists.readList(parcel, ValidationError.class.getClassLoader());
        // A null errors list fails here with NullPointerException rather than on a later read.
        Objects.requireNonNull(list);
        this.errors = (List) list;
    }

    public static LayoutResult fromData(CartSummaryDto cartSummaryDto) {
        LayoutResult layoutResult = new LayoutResult();
        // Each DTO layout block passes through ProductListMapper and each DTO error through
        // ValidationErrorMapper, giving fresh lists.
        layoutResult.layout_blocks = cartSummaryDto.getLayoutBlocks().stream().map(new ProductListMapper()).collect(Collectors.toList());
        layoutResult.errors = cartSummaryDto.getErrors().stream().map(new ValidationErrorMapper()).collect(Collectors.toList());
        return layoutResult;
    }
}
