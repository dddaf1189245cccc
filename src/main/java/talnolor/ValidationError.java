/*
 * Parcelable record of one validation failure for a ticket request, made of a product identifier,
 * request block, field name, error message and error code. It converts to and from ErrorDto and
 * writes and reads its fields through a Parcel in one fixed order. equals and hashCode compare all
 * five fields with null-aware checks. Several constructors fill subsets of the fields, while
 * fromDto starts from the int constructor and sets every field directly.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValidationError implements Parcelable, TicketRequestFields {
    /**
     * Stays null after the message-only and three-string constructors; toDto needs it non-null
     * because it calls toPreset directly.
     */
    private ProductIdentifier identifier;
    private String field_request_block;
    private String field_name;
    private String error_message;
    private String error_code;

    /**
     * All five fields stay null.
     */
    public ValidationError() {
    }

    public ValidationError(Parcel parcel) {
        // The read order must match writeToParcel exactly (identifier, request block, field name,
        // message, code); a mismatch would put strings into the wrong fields.
        identifier = parcel.readParcelable(ProductIdentifier.class.getClassLoader());
        field_request_block = parcel.readString();
        field_name = parcel.readString();
        error_message = parcel.readString();
        error_code = parcel.readString();
    }

    @Override
    public ProductIdentifier getProductIdentifier() {
        return identifier;
    }

    @Override
    public String getRequestBlock() {
        return field_request_block;
    }

    @Override
    public String getFieldName() {
        return field_name;
    }

    public String getErrorMessage() {
        return error_message;
    }

    /**
     * Only the message is set; identifier, block, field name and code stay null.
     */
    public ValidationError(String errorMessage) {
        this.error_message = errorMessage;
    }

    /**
     * Identifier and error code stay null, so toDto cannot be called on such an instance.
     */
    public ValidationError(String requestBlock, String fieldName, String errorMessage) {
        this.field_request_block = requestBlock;
        this.field_name = fieldName;
        this.error_message = errorMessage;
    }

    /**
     * Creates an instance with all fields null, which fromDto then fills.
     */
    public ValidationError(int i) {
    }

    public static ValidationError fromDto(ErrorDto errorDto) {
        // The preset identifier from the DTO is turned into a ProductIdentifier through the
        // CREATOR's fromPresetIdentifier.
        ProductIdentifier productIdentifier = ProductIdentifier.CREATOR.fromPresetIdentifier(errorDto.getIdentifier());
        String fieldName = errorDto.getFieldName();
        String requestBlock = errorDto.getFieldRequestBlock();
        String errorMessage = errorDto.getErrorMessage();
        String errorCode = errorDto.getErrorCode();
        ValidationError validationError = new ValidationError(0);
        validationError.identifier = productIdentifier;
        validationError.field_name = fieldName;
        validationError.field_request_block = requestBlock;
        validationError.error_message = errorMessage;
        validationError.error_code = errorCode;
        return validationError;
    }

    public ErrorDto toDto() {
        return new ErrorDto(identifier.toPreset(), field_name, field_request_block, error_message, error_code);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ValidationError)) return false;

        ValidationError that = (ValidationError) obj;

        // Each field counts as equal when both sides are null or equals holds, so two errors with
        // the same message and all else null are equal.
        if (identifier != null ? !identifier.equals(that.identifier) : that.identifier != null)
            return false;
        if (field_name != null ? !field_name.equals(that.field_name) : that.field_name != null)
            return false;
        if (field_request_block != null ? !field_request_block.equals(that.field_request_block) : that.field_request_block != null)
            return false;
        if (error_message != null ? !error_message.equals(that.error_message) : that.error_message != null)
            return false;
        return !(error_code != null ? !error_code.equals(that.error_code) : that.error_code != null);
    }

    @Override
    public int hashCode() {
        // Combines the fields in equals order with factor 31 and 0 for null, with int overflow
        // wrapping. With only error_code set the result is its hash; with only error_message set
        // it is 31 times its hash; with only identifier set it is the identifier hash times 31^4.
        int result = identifier != null ? identifier.hashCode() : 0;
        result = 31 * result + (field_name != null ? field_name.hashCode() : 0);
        result = 31 * result + (field_request_block != null ? field_request_block.hashCode() : 0);
        result = 31 * result + (error_message != null ? error_message.hashCode() : 0);
        result = 31 * result + (error_code != null ? error_code.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, writing null ones as null.
        return "ValidationError{" +
                "identifier=" + identifier +
                ", field_name=" + field_name +
                ", field_request_block=" + field_request_block +
                ", error_message=" + error_message +
                ", error_code=" + error_code +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is passed on so the identifier's own writeToParcel receives it.
        parcel.writeParcelable(identifier, i);
        parcel.writeString(field_request_block);
        parcel.writeString(field_name);
        parcel.writeString(error_message);
        parcel.writeString(error_code);
    }

    /**
     * Parcelable needs this static CREATOR; Android looks it up to rebuild instances, and newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<ValidationError> CREATOR = new Creator<ValidationError>() {
        @Override
        public ValidationError createFromParcel(Parcel source) {
            return new ValidationError(source);
        }

        @Override
        public ValidationError[] newArray(int size) {
            return new ValidationError[size];
        }
    };
}
