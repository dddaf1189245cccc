/*
 * Models a product group with a code, a type and a product list. It converts to and from
 * ProductGroupDto by mapping each product through ProductFromDtoMapper or ProductToDtoMapper, and
 * it travels through an Android Parcel. The fields are written as code, type, then products, and
 * the Parcel constructor reads them back in that order.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class ProductGroup implements Parcelable {
    /**
     * Lets Android rebuild instances by delegating to the Parcel constructor.
     */
    public static final Parcelable.Creator<ProductGroup> CREATOR = new Parcelable.Creator<ProductGroup>() {
        @Override
        public final ProductGroup createFromParcel(Parcel parcel) {
            return new ProductGroup(parcel);
        }

        @Override
        public final ProductGroup[] newArray(int i) {
            return new ProductGroup[i];
        }
    };
    private boolean requiresLogin;
    private List<Product> products;
    private String code;
    private String type;

    public ProductGroup() {
        this.products = new ArrayList<>();
    }

    /**
     * Leaves every field at its default, including a null products list. Callers must assign
     * products before calling getProducts, toDto or writeToParcel, and fromDto does this.
     */
    public ProductGroup(int i) {
    }

    public ProductGroup(Parcel parcel) {
        this.products = new ArrayList<>();
        this.code = parcel.readString();
        this.type = parcel.readString();
        // Replaces the empty list with the one read from the parcel, using Product's class loader
        // to recreate the elements.
        this.products = ParcelListUtils.readList(parcel, Product.class.getClassLoader());
    }

    public static ProductGroup fromDto(ProductGroupDto productGroupDto) {
        String code = productGroupDto.getCode();
        String type = productGroupDto.getType();
        // Product DTOs are mapped in stream order, so the list keeps the DTO's order.
        List list = productGroupDto.getProducts().stream().map(new ProductFromDtoMapper()).collect(Collectors.toList());
        ProductGroup productGroup = new ProductGroup(0);
        new ArrayList<>();
        productGroup.code = code;
        productGroup.type = type;
        productGroup.products = list;
        return productGroup;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getCode() {
        return this.code;
    }

    public final List<Product> getProducts() {
        return this.products;
    }

    public final ProductGroupDto toDto() {
        return new ProductGroupDto(this.code, this.type, this.products.stream().map(new ProductToDtoMapper()).collect(Collectors.toList()));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // This write order must match the reads in the Parcel constructor, or code and type would
        // swap on the way back.
        parcel.writeString(this.code);
        parcel.writeString(this.type);
        ParcelListUtils.writeList(parcel, this.products, i);
    }

    public ProductGroup(String str) {
        this.products = new ArrayList<>();
        this.code = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ProductGroup) {
            ProductGroup productGroup = (ProductGroup) obj;
            // Products are compared element by element, so two groups with the same products in a
            // different order are not equal.
            return this.requiresLogin == productGroup.requiresLogin && Objects.equals(this.code, productGroup.code) && Objects.equals(this.type, productGroup.type) && Objects.equals(this.products, productGroup.products);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.code, this.type, this.products, Boolean.valueOf(this.requiresLogin)});
    }
}
