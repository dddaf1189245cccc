/*
 * Models a product-related external action, built from a DTO, as a favorite-creation request, or
 * from a Parcel, with Gson names on the serialized fields. The action string drives the boolean
 * queries, each matching one fixed name. Equality and hashing use action, cart product, params and
 * layout blocks, but not the top-seller hash.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class ProductAction extends Connection2 {

    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<ProductAction> CREATOR = new Parcelable.Creator<ProductAction>() {
        @Override
        public ProductAction createFromParcel(Parcel in) {
            return new ProductAction(in);
        }

        @Override
        public ProductAction[] newArray(int size) {
            return new ProductAction[size];
        }
    };

    /**
     * Gson maps the request_blocks key here; it is null on a default instance, and getProductId
     * and getProductKey need it non-null.
     */
    @SerializedName("request_blocks")
    private CartProduct cartProduct;
    /**
     * Empty by default, which matches none of the three action names.
     */
    private String action = "";
    private ProductParams params = null;

    @SerializedName("layout_blocks")
    private List<InputForm> layoutBlocks = new ArrayList<>();

    @SerializedName("personal_topseller_hash")
    private String topSellerHash = "";

    public ProductAction() {}

    /**
     * Builds an action whose isValid is true; layoutBlocks and topSellerHash keep their empty
     * defaults.
     */
    public static ProductAction createFavorite(CartProduct cartProduct, ProductParams params) {
        ProductAction productAction = new ProductAction();
        productAction.action = "PRODUCT_EXTERNAL_CREATE_FAVORITE";
        productAction.cartProduct = cartProduct;
        productAction.params = params;
        return productAction;
    }

    /**
     * Copies each DTO field, mapping the cart product through CartProductMapper and every layout
     * block through ProductListMapper into a new list; the DTO's params and layout blocks must be
     * non-null.
     */
    public static ProductAction fromDto(TicketAction2.ExternalAction externalAction) {
        String action = externalAction.getAction();
        CartProduct cartProduct = CartProductMapper.map(externalAction.getCartProduct());
        ProductParamsDto paramsDto = externalAction.getParams();
        ProductParams params = new ProductParams(paramsDto.getType(), paramsDto.getId(), paramsDto.getData());
        List<InputForm> layoutBlocks = externalAction.getLayoutBlocks().stream()
            .map(new ProductListMapper())
            .collect(Collectors.toList());
        String topSellerHash = externalAction.getTopSellerHash();

        ProductAction productAction = new ProductAction();
        productAction.action = action;
        productAction.cartProduct = cartProduct;
        productAction.params = params;
        productAction.layoutBlocks = layoutBlocks;
        productAction.topSellerHash = topSellerHash;
        return productAction;
    }

    /**
     * Each query compares the action with one fixed name, so at most one of the three is true for
     * any action.
     */
    @Override
    public final boolean isValid() {
        return action.equals("PRODUCT_EXTERNAL_CREATE_FAVORITE");
    }

    @Override
    public final boolean isActive() {
        return action.equals("PRODUCT_EXTERNAL_REBUY");
    }

    @Override
    public final boolean isHidden() {
        return action.equals("PRODUCT_EXTERNAL_PERSONAL_TOPSELLER");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String getKey() {
        return action;
    }

    /**
     * Null-safe comparison of four fields, leaving out topSellerHash; hashCode uses the same four
     * so equal objects hash equally.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductAction)) return false;
        ProductAction that = (ProductAction) o;
        return Objects.equals(action, that.action) &&
            Objects.equals(cartProduct, that.cartProduct) &&
            Objects.equals(params, that.params) &&
            Objects.equals(layoutBlocks, that.layoutBlocks);
    }

    @Override
    public final CartProduct getLocation() {
        return cartProduct;
    }

    @Override
    public final String getLabel() {
        return topSellerHash;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a factor of 31; with all four null the result is 0.
        int result = action != null ? action.hashCode() : 0;
        result = 31 * result + (cartProduct != null ? cartProduct.hashCode() : 0);
        result = 31 * result + (params != null ? params.hashCode() : 0);
        result = 31 * result + (layoutBlocks != null ? layoutBlocks.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean isFlagged() {
        return true;
    }

    @Override
    public final void setLocation(CartProduct location) {
        this.cartProduct = location;
    }

    public final List<InputForm> getLayoutBlocks() {
        return layoutBlocks;
    }

    public final ProductParams getParams() {
        return params;
    }

    public final ProductIdentifier getProductId() {
        return cartProduct.getProductIdentifier();
    }

    public final String getProductKey() {
        return cartProduct.getTicketMatchingName();
    }

    /**
     * The top-seller hash is written last, after the layout blocks.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field order here is the wire format; the Parcel constructor reads the same five
        // fields in the same sequence, so changing one means changing the other.
        parcel.writeString(action);
        parcel.writeParcelable(cartProduct, flags);
        parcel.writeParcelable(params, flags);
        ParcelUtils.writeList(parcel, layoutBlocks, flags);
        parcel.writeString(topSellerHash);
    }

    public ProductAction(Parcel in) {
        action = in.readString();
        // Each class loader lets the Parcel resolve the concrete type while unparceling.
        cartProduct = in.readParcelable(CartProduct.class.getClassLoader());
        params = in.readParcelable(ProductParams.class.getClassLoader());
        layoutBlocks = ParcelUtils.readList(in, InputForm.class.getClassLoader());
        topSellerHash = in.readString();
    }

    /**
     * Leaves every field at its declared default, the same as the no-argument constructor.
     */
    public ProductAction(int i) {}
}
