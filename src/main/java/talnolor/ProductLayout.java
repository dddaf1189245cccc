/*
 * Parcelable model of a product form, made of an ActionModel product, a list of InputForm layout
 * blocks and a list of ValidationError errors. Title and product identifier are read from the
 * product and are null when there is none. getItems copies the product's identifier onto every
 * block the first time it is called. writeToParcel writes the product, the blocks and the errors
 * in that order, and the Parcel constructor must read them back in the same order.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ProductLayout extends ProductModelBase implements TicketSectionModel, Parcelable {
    public static final Parcelable.Creator<ProductLayout> CREATOR = new Parcelable.Creator<ProductLayout>() {
        @Override // android.os.Parcelable.Creator
        public final ProductLayout createFromParcel(Parcel parcel) {
            return new ProductLayout(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final ProductLayout[] newArray(int size) {
            return new ProductLayout[size];
        }
    };
    /**
     * Being transient, the flag is not parceled: an instance recreated from a Parcel starts at
     * false and stamps its blocks again.
     */
    public transient boolean blocksResolved = false;
    private List<InputForm> layout_blocks;
    private List<ValidationError> errors;
    private ActionModel product;

    /**
     * Leaves product, blocks and errors all null.
     */
    public ProductLayout() {
    }

    @Override
    public final List<InputForm> getItems() {
        if (!this.blocksResolved) {
            // The flag is set before the loop, so stamping is attempted at most once per instance.
            this.blocksResolved = true;
            for (InputForm inputForm : this.layout_blocks) {
                ActionModel actionModel = this.product;
                // Without a product the blocks stay unstamped, yet the flag is already true.
                if (actionModel != null) {
                    inputForm.setProductIdentifier(actionModel.getProductIdentifier());
                }
            }
        }
        return this.layout_blocks;
    }

    @Override
    public final String getTitle() {
        ActionModel actionModel = this.product;
        if (actionModel != null) {
            return actionModel.getTitle();
        }
        return null;
    }

    public final ActionModel getProduct() {
        return this.product;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because nothing here needs special parcel contents such as file descriptors.
        return 0;
    }

    @Override
    public final ProductIdentifier getProductIdentifier() {
        ActionModel actionModel = this.product;
        if (actionModel != null) {
            return actionModel.getProductIdentifier();
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.product, flags);
        // The order product, blocks, errors must match the reads in the Parcel constructor.
        ParcelLists.writeList(parcel, this.layout_blocks, flags);
        ParcelLists.writeList(parcel, this.errors, flags);
    }

    public ProductLayout(Parcel parcel) {
        // Each read uses the class loader of its element type so the parceled subclasses can be
        // found.
        this.product = (ActionModel) parcel.readParcelable(ActionModel.class.getClassLoader());
        this.layout_blocks = ParcelLists.readList(parcel, InputForm.class.getClassLoader());
        this.errors = ParcelLists.readList(parcel, ValidationError.class.getClassLoader());
    }
}
