/*
 * Value object pairing a FieldIdentifier with an int code that can be passed through an Android
 * Parcel. equals and hashCode use both fields and accept a null identifier. writeToParcel writes
 * the identifier and then the code, which is the order the Parcel constructor reads them back.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class FieldRequest implements Parcelable {
    public static final Parcelable.Creator<FieldRequest> CREATOR;
    public final FieldIdentifier ident;
    public final int code;

    static {
        // Rebuilds instances through the Parcel constructor, so that constructor's read order must
        // match writeToParcel.
        CREATOR = new Parcelable.Creator() {
            public final Object createFromParcel(Parcel parcel) {
                return new FieldRequest(parcel);
            }

            public final Object[] newArray(int i) {
                return new FieldRequest[i];
            }
        };
    }

    public FieldRequest(FieldIdentifier ident, int code) {
        this.ident = ident;
        this.code = code;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, which works because the class is final and has no subclasses.
        if (FieldRequest.class != obj.getClass()) {
            return false;
        }
        FieldRequest fieldRequest = (FieldRequest) obj;
        if (this.code != fieldRequest.code) {
            return false;
        }
        return Objects.equals(this.ident, fieldRequest.ident);
    }

    public final int hashCode() {
        // The hash is (code + 31) * 31 plus the identifier's hash, or plus 0 when the identifier
        // is null. For example, code 1 with a null identifier gives 32 * 31 = 992.
        int i = (this.code + 31) * 31;
        FieldIdentifier fieldIdent = this.ident;
        return i + (fieldIdent == null ? 0 : fieldIdent.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FieldRequest{ident=");
        sb.append(this.ident);
        sb.append(" code=");
        sb.append(this.code);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Changing the order of these writes breaks reading in the Parcel constructor.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.ident, i);
        parcel.writeInt(this.code);
    }

    public FieldRequest(Parcel parcel) {
        // Uses FieldIdentifier's class loader so the Parcelable class can be resolved while
        // unparceling.
        this.ident = (FieldIdentifier) parcel.readParcelable(FieldIdentifier.class.getClassLoader());
        this.code = parcel.readInt();
    }
}
