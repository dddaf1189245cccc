/*
 * Parcelable Google Pay setup parameters that add gateway, merchant, public key, currency and
 * card-network fields to InitParameters. writeToParcel and the Parcel constructor must stay in
 * step: first the superclass data, then six strings in a fixed order, then a presence byte and the
 * optional card-network list. A change to the order or a new field must be made in both places.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class GooglePayParams extends InitParameters {
    /**
     * Android rebuilds instances through CREATOR, which delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<GooglePayParams> CREATOR = new Parcelable.Creator<GooglePayParams>() {
        public final GooglePayParams createFromParcel(Parcel parcel) {
            return new GooglePayParams(parcel);
        }

        public final GooglePayParams[] newArray(int i) {
            return new GooglePayParams[i];
        }
    };
    /**
     * These fields have no setters and only the Parcel constructor fills them, so an instance from
     * the no-argument constructor keeps them all null.
     */
    private String currency;
    private String gateway;
    private String gatewayMerchantId;
    private String merchantId;
    private String merchantName;
    private String publicKey;
    private List<String> supportedCardNetworks;

    /**
     * Returns 0 because no file descriptors are written.
     */
    public final int describeContents() {
        return 0;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getGateway() {
        return this.gateway;
    }

    public final String getGatewayMerchantId() {
        return this.gatewayMerchantId;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final String getMerchantName() {
        return this.merchantName;
    }

    public final List<String> getSupportedCardNetworks() {
        return this.supportedCardNetworks;
    }

    public final String toString() {
        // A null field shows as the text null, since StringBuilder appends null that way. The
        // card-network list is added by StringBuilderUtils.join, which also closes with the brace.
        StringBuilder sb = new StringBuilder("InitParametersGooglePay{type='");
        sb.append(getType());
        sb.append("', gateway='");
        sb.append(this.gateway);
        sb.append("', gatewayMerchantId='");
        sb.append(this.gatewayMerchantId);
        sb.append("', merchantId='");
        sb.append(this.merchantId);
        sb.append("', merchantName='");
        sb.append(this.merchantName);
        sb.append("', publicKey='");
        sb.append(this.publicKey);
        sb.append("', currency='");
        sb.append(this.currency);
        sb.append("', supportedCardNetworks=");
        return StringBuilderUtils.join(sb, this.supportedCardNetworks, "}");
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Superclass data must come first because the Parcel constructor calls super(parcel)
        // before it reads these fields.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.gateway);
        parcel.writeString(this.gatewayMerchantId);
        parcel.writeString(this.merchantId);
        parcel.writeString(this.merchantName);
        parcel.writeString(this.publicKey);
        parcel.writeString(this.currency);
        // A presence byte tells a null list from an empty one: 0 means null and nothing follows, 1
        // means a list follows.
        if (this.supportedCardNetworks == null) {
            parcel.writeByte((byte) 0);
            return;
        }
        parcel.writeByte((byte) 1);
        parcel.writeList(this.supportedCardNetworks);
    }

    public GooglePayParams() {
    }

    public GooglePayParams(Parcel parcel) {
        super(parcel);
        this.gateway = parcel.readString();
        this.gatewayMerchantId = parcel.readString();
        this.merchantId = parcel.readString();
        this.merchantName = parcel.readString();
        this.publicKey = parcel.readString();
        this.currency = parcel.readString();
        // Only the byte value 1 means a list follows; any other value, including 0, yields null.
        if (parcel.readByte() == 1) {
            ArrayList arrayList = new ArrayList();
            this.supportedCardNetworks = arrayList;
            // readList fills the fresh list and uses the String class loader for the elements.
            parcel.readList(arrayList, String.class.getClassLoader());
            return;
        }
        this.supportedCardNetworks = null;
    }
}
