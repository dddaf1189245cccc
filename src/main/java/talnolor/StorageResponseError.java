/*
 * Gson model of a storage error body with four exposed fields. Equality and hashing cover all four
 * through null-safe Objects helpers, so two instances with matching values, nulls included, are
 * equal and hash alike.
 */
package talnolor;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class StorageResponseError {
    @Expose
    @SerializedName("data")
    private JsonObject data;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("errorUid")
    private String errorUid;
    @Expose
    @SerializedName("ref")
    private Object ref;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check means that an instance of a subclass is never equal to a base
        // instance.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StorageResponseError other = (StorageResponseError) obj;
        return Objects.equals(this.errorUid, other.errorUid) && Objects.equals(this.errorCode, other.errorCode) && Objects.equals(this.ref, other.ref) && Objects.equals(this.data, other.data);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.errorUid, this.errorCode, this.ref, this.data);
    }

    @Override
    public final String toString() {
        // Null fields print as the text "null".
        return "errorUid: " + this.errorUid + ", errorCode: " + this.errorCode + ", ref: " + this.ref + ", data: " + this.data;
    }
}
