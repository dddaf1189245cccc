/*
 * Parcelable base for ticket requests that holds a type, a product identifier, a field name, a
 * field request block and a message. writeToParcel and readFromParcel must handle the fields in
 * the same order: type, productIdentifier, fieldName, fieldRequestBlock, message. Changing the
 * order in one of them without the other would read values into the wrong fields. toString prints
 * all five fields, and hasGraphicMessage checks whether the message has visible content.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public abstract class TicketRequestBase implements Parcelable, TicketRequestFields {
    private String type;

    private ProductIdentifier productIdentifier;

    private String fieldName;

    private String fieldRequestBlock;

    private String message;

    @Override
    public final ProductIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public final void setProductIdentifier(ProductIdentifier productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    @Override
    public final String getRequestBlock() {
        return fieldRequestBlock;
    }

    public final void setRequestBlock(String fieldRequestBlock) {
        this.fieldRequestBlock = fieldRequestBlock;
    }

    @Override
    public final String getFieldName() {
        return fieldName;
    }

    public final void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public String toString() {
        return "type=" + type + ", " +
                "productIdentifier=" + productIdentifier + ", " +
                "field_name=" + fieldName + ", " +
                "field_request_block=" + fieldRequestBlock + ", " +
                "message=" + message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // The identifier is written as a nested Parcelable with the same flags, and it may be
        // null.
        dest.writeParcelable(productIdentifier, flags);
        dest.writeString(fieldName);
        dest.writeString(fieldRequestBlock);
        dest.writeString(message);
    }

    public void readFromParcel(Parcel source) {
        type = source.readString();
        // ProductIdentifier's class loader is needed to rebuild the nested Parcelable.
        productIdentifier = source.readParcelable(ProductIdentifier.class.getClassLoader());
        fieldName = source.readString();
        fieldRequestBlock = source.readString();
        message = source.readString();
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean hasGraphicMessage() {
        // True only for a non-null message that contains at least one graphic character; for
        // example, "Hi" gives true, while "  " or null give false.
        return message != null && TextUtils.isGraphic(message);
    }
}
