/*
 * Extends a parcelable product with an owner identifier, a product identifier and a list of
 * sub-product strings taken from a label provider. writeToParcel appends these after the parent's
 * fields and CREATOR reads them back in the same order, so the two must stay in step.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class TickeosLibraryProduct extends ParcelableProduct {
    public ArrayList subProducts;

    public String productOwnerIdentifier;
    public String productIdentifier;

    public TickeosLibraryProduct(final LabelProvider tpLegData) {
        super(tpLegData);
        subProducts = new ArrayList();
        // Subtitle becomes the owner identifier and label the product identifier; title, footer
        // and description are added in that order, each only when non-null and holding a visible
        // character, so blank or whitespace-only values are skipped.
        productOwnerIdentifier = tpLegData.getSubtitle();
        productIdentifier = tpLegData.getLabel();
        if (tpLegData.getTitle() != null && TextUtils.isGraphic(tpLegData.getTitle())) {
            subProducts.add(tpLegData.getTitle());
        }
        if (tpLegData.getFooter() != null && TextUtils.isGraphic(tpLegData.getFooter())) {
            subProducts.add(tpLegData.getFooter());
        }
        if (tpLegData.getDescription() != null && TextUtils.isGraphic(tpLegData.getDescription())) {
            subProducts.add(tpLegData.getDescription());
        }
    }

    @Override
    public String toString() {
        return "TickeosLibraryProduct [mProductOwnerIdentifier=" + productOwnerIdentifier
                + ", mProductIdentifier=" + productIdentifier + ", mSubProducts=" + subProducts
                + ", getQuantity()=" + productType + ", getValidityBegin()=" + validDate
                + ", getTariffZoneIdentifiers()=" + zones + ", getStartLocation()=" + startLocation
                + ", getViaLocations()=" + locations + ", getDestinationLocation()=" + endLocation
                + ", getPrice()=" + price + ", getCurrency()=" + currency + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(productOwnerIdentifier);
        dest.writeString(productIdentifier);
        // A marker byte, 0 for a null list and 1 otherwise, tells the reader whether a list
        // follows.
        if (subProducts == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(subProducts);
        }
    }

    /**
     * Used by CREATOR
     */
    public TickeosLibraryProduct(Parcel in) {
        // Only the parent's fields are read here; CREATOR reads the rest right afterwards.
        super(in);
    }

    public static final Parcelable.Creator<TickeosLibraryProduct> CREATOR = new Parcelable.Creator<TickeosLibraryProduct>() {

        @Override
        public TickeosLibraryProduct createFromParcel(Parcel in) {
            TickeosLibraryProduct product = new TickeosLibraryProduct(in);
            product.subProducts = new ArrayList();
            product.productOwnerIdentifier = in.readString();
            product.productIdentifier = in.readString();
            // Any byte other than 1 leaves subProducts null, mirroring a null list when written.
            if (in.readByte() == 0x01) {
                product.subProducts = new ArrayList();
                in.readList(product.subProducts, String.class.getClassLoader());
            } else {
                product.subProducts = null;
            }
            return product;
        }

        @Override
        public TickeosLibraryProduct[] newArray(int size) {
            return new TickeosLibraryProduct[size];
        }
    };
}
