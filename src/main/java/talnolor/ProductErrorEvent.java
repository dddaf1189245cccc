/*
 * Tracking event whose detail text is taken from details.productData.productIdentifier. When that
 * path is missing or has other JSON types, the TrackingKind text is used instead. It is Parcelable
 * through CREATOR and the Parcel constructor, and when built directly it timestamps itself with
 * the current time.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Tracking event that shows the product identifier as its detail text.
 */
public final class ProductErrorEvent extends TrackingKind {

    public static final Parcelable.Creator<ProductErrorEvent> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ProductErrorEvent(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ProductErrorEvent[i];
        }
    };

    public ProductErrorEvent(TrackingKind.Category category, String str, JsonObject jsonObject, TrackingKind.Level level, Throwable th) {
        super(System.currentTimeMillis(), category, str, jsonObject, level, th);
    }

    @Override
    public final String getDetailText() {
        JsonElement jsonElement;
        JsonElement jsonElement2 = this.details;
        // Each level is type-checked before descending, so an array, a primitive or a JSON null at
        // details or productData falls through to the default text.
        if (jsonElement2 != null && (jsonElement2 instanceof JsonObject) && (jsonElement = jsonElement2.getAsJsonObject().get("productData")) != null && (jsonElement instanceof JsonObject)) {
            JsonObject productData = jsonElement.getAsJsonObject();
            JsonElement identifier = productData.get("productIdentifier");
            if (identifier != null && (identifier instanceof JsonPrimitive)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Product: ");
                // {"productData":{"productIdentifier":"A1"}} gives "Product: A1".
                sb.append(identifier.getAsString());
                return sb.toString();
            }
        }
        return super.getDetailText();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public ProductErrorEvent(Parcel parcel) {
        super(parcel);
    }
}
