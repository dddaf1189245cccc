/*
 * Carries checkout data between Android components as a Parcelable: a total price, two strings and
 * an optional list of InputForm blocks. writeToParcel and the Parcel constructor must keep the
 * same field order, and CREATOR rebuilds instances through that constructor. Callers read the
 * price, the hint text and the blocks, and ask whether any block has fields.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CheckoutSummary
implements Parcelable {
    private BigDecimal total_price;
    private String hint_text;
    private String quick_checkout;
    private List<InputForm> layout_blocks;

    public CheckoutSummary() {
    }

    public CheckoutSummary(Parcel in) {
        this.total_price = (BigDecimal)in.readValue(BigDecimal.class.getClassLoader());
        this.hint_text = in.readString();
        this.quick_checkout = in.readString();
        // The list is read only after a flag byte of 1; any other byte, such as the 0 written for
        // a null list, leaves the field null.
        if (in.readByte() != 1) {
            this.layout_blocks = null;
        } else {
            this.layout_blocks = new ArrayList<InputForm>();
            in.readList(this.layout_blocks, InputForm.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeValue(this.total_price);
        parcel.writeString(this.hint_text);
        parcel.writeString(this.quick_checkout);
        // The flag byte lets a null list survive the round trip, because the reader checks it
        // before calling readList.
        if (this.layout_blocks == null) {
            parcel.writeByte((byte)0);
        } else {
            parcel.writeByte((byte)1);
            parcel.writeList(this.layout_blocks);
        }
    }

    public String getHintText() {
        return this.hint_text;
    }

    public List<InputForm> getLayoutBlocks() {
        // Returns whatever ArrayUtilsKt.filterByAlwaysNever gives for the stored list with false,
        // not the field itself.
        return ArrayUtilsKt.filterByAlwaysNever(this.layout_blocks, false);
    }

    public BigDecimal getTotalPrice() {
        return this.total_price;
    }

    /**
     * Returns true at the first block whose fields are non-null and non-empty. For example, blocks
     * whose fields are null, empty and one entry give true on the third block, and an empty list
     * gives false.
     */
    public boolean hasItems() {
        for (InputForm inputForm : this.layout_blocks) {
            if (inputForm.getFields() == null || inputForm.getFields().size() <= 0) continue;
            return true;
        }
        return false;
    }

    public boolean hasTotalPrice() {
        return this.total_price != null;
    }

    public static final Parcelable.Creator<CheckoutSummary> CREATOR = new Parcelable.Creator<CheckoutSummary>(){

        public CheckoutSummary createFromParcel(Parcel source) {
            return new CheckoutSummary(source);
        }

        public CheckoutSummary[] newArray(int size) {
            return new CheckoutSummary[size];
        }
    };
}
