/*
 * A saved favorite that carries product references, a display name, a field summary and an
 * optional ticket action, and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must list the same fields in the same order. equals and
 * hashCode use the same ten fields, so a field added to one of each pair must be added to the
 * other.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Favorite extends FavoriteBase implements ProductIdentifierProvider, Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor and allocates typed arrays for the
     * platform.
     */
    public static final Parcelable.Creator<Favorite> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new Favorite(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new Favorite[i];
        }
    };
    private String backend_key;
    private String favorite_field_summary;
    private String favorite_field_values;
    /**
     * Starts at 0 for a new favorite until setFavoriteId or a parcel sets it.
     */
    private int favorite_id = 0;
    private String favorite_name;
    private ProductIdentifier mProductIdentifier;
    private String product_path;
    private String product_ref;
    private String product_service;
    private Connection2 ticketAction;

    public Favorite() {
    }

    public final CartProduct getTicketBundle() {
        Connection2 connection2 = this.ticketAction;
        // A missing ticket action gives a new empty CartProduct on each call rather than null.
        return connection2 != null ? connection2.toCartProduct() : new CartProduct();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final int getFavoriteId() {
        return this.favorite_id;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses an exact class comparison, so null or any other type is unequal.
        if (obj == null || Favorite.class != obj.getClass()) {
            return false;
        }
        Favorite favorite = (Favorite) obj;
        // The int id is compared first as the cheap check. Strings and objects go through
        // Objects.equals, so two nulls match.
        return this.favorite_id == favorite.favorite_id && Objects.equals(this.backend_key, favorite.backend_key) && Objects.equals(this.favorite_name, favorite.favorite_name) && Objects.equals(this.mProductIdentifier, favorite.mProductIdentifier) && Objects.equals(this.product_ref, favorite.product_ref) && Objects.equals(this.product_path, favorite.product_path) && Objects.equals(this.product_service, favorite.product_service) && Objects.equals(this.favorite_field_values, favorite.favorite_field_values) && Objects.equals(this.favorite_field_summary, favorite.favorite_field_summary) && Objects.equals(this.ticketAction, favorite.ticketAction);
    }

    public final String getFavoriteFieldSummary() {
        return this.favorite_field_summary;
    }

    public final String getFavoriteName() {
        return this.favorite_name;
    }

    @Override
    public final ProductIdentifier getProductIdentifier() {
        return this.mProductIdentifier;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same ten fields that equals compares, so equal favorites get equal hash
        // codes.
        return Objects.hash(Integer.valueOf(this.favorite_id), this.backend_key, this.favorite_name, this.mProductIdentifier, this.product_ref, this.product_path, this.product_service, this.favorite_field_values, this.favorite_field_summary, this.ticketAction);
    }

    public final String getProductPath() {
        return this.product_path;
    }

    public final String getProductRef() {
        return this.product_ref;
    }

    public final Connection2 getTicketAction() {
        return this.ticketAction;
    }

    public final void setFavoriteId(int i) {
        this.favorite_id = i;
    }

    public final void setFavoriteFieldSummary(String str) {
        this.favorite_field_summary = str;
    }

    public final void setFavoriteName(String str) {
        this.favorite_name = str;
    }

    public final void setProductIdentifier(ProductIdentifier productIdentifier) {
        this.mProductIdentifier = productIdentifier;
    }

    public final void setProductPath(String str) {
        this.product_path = str;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The favorite's own fields come first, and the text of FavoriteBase.toString is appended
        // after the closing brace.
        return "BaseFavorite{favorite_id=" + this.favorite_id + ", backend_key='" + this.backend_key + "', favorite_name='" + this.favorite_name + "', mProductIdentifier=" + this.mProductIdentifier + ", product_ref='" + this.product_ref + "', product_path='" + this.product_path + "', product_service='" + this.product_service + "', favorite_field_values='" + this.favorite_field_values + "', favorite_field_summary='" + this.favorite_field_summary + "', ticketAction=" + this.ticketAction + "} " + super.toString();
    }

    public final void setProductRef(String str) {
        this.product_ref = str;
    }

    public final void setTicketAction(Connection2 connection2) {
        this.ticketAction = connection2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order fixes the layout: id, backend key, name, product identifier, product
        // ref, product path, field values, field summary, then ticket action.
        parcel.writeInt(this.favorite_id);
        parcel.writeString(this.backend_key);
        parcel.writeString(this.favorite_name);
        // Nested Parcelables are written with the same flags passed to this call.
        parcel.writeParcelable(this.mProductIdentifier, i);
        parcel.writeString(this.product_ref);
        parcel.writeString(this.product_path);
        parcel.writeString(this.favorite_field_values);
        parcel.writeString(this.favorite_field_summary);
        parcel.writeParcelable(this.ticketAction, i);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    public Favorite(Parcel parcel) {
        this.favorite_id = parcel.readInt();
        this.backend_key = parcel.readString();
        this.favorite_name = parcel.readString();
        // Each nested Parcelable is read with its own class's loader so that class can be found
        // while unparceling.
        this.mProductIdentifier = (ProductIdentifier) parcel.readParcelable(ProductIdentifier.class.getClassLoader());
        this.product_ref = parcel.readString();
        this.product_path = parcel.readString();
        this.favorite_field_values = parcel.readString();
        this.favorite_field_summary = parcel.readString();
        this.ticketAction = (Connection2) parcel.readParcelable(Connection2.class.getClassLoader());
    }
}
