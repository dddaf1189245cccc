/*
 * Carries a payment request id, its payment method map and optional browser parameters between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep one
 * order: id, then payment method, then browser parameters. An instance can be turned into a
 * PaymentAddRequest, and the done_url entry of its payment method can be read as a Uri.
 */
package talnolor;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class PaymentRequestParcel extends BaseAbstractHolder implements Parcelable {
    public static final Creator<PaymentRequestParcel> CREATOR = new Creator<PaymentRequestParcel>() {
        public PaymentRequestParcel createFromParcel(Parcel parcel) {
            return new PaymentRequestParcel(parcel);
        }

        public PaymentRequestParcel[] newArray(int size) {
            return new PaymentRequestParcel[size];
        }
    };
    private Map<String, String> browser_parameters;
    private String id;
    private Map<String, String> payment_method;

    /**
     * Only the id and the payment method go into the request; browser_parameters is left out.
     */
    public static PaymentAddRequest toPaymentRequest(PaymentRequestParcel paymentRequestParcel) {
        return new PaymentAddRequest(paymentRequestParcel.id, paymentRequestParcel.payment_method);
    }

    /**
     * Returns null when there is no payment method map or the map has no done_url key; otherwise
     * the string is parsed as a Uri.
     */
    public final Uri getDoneUrl() {
        Map<String, String> map = this.payment_method;
        if (map == null) {
            return null;
        }
        String doneUrl = map.get("done_url");
        if (doneUrl == null) {
            return null;
        }
        return Uri.parse(doneUrl);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeMap(this.payment_method);
        parcel.writeMap(this.browser_parameters);
    }

    /**
     * Built this way, browser parameters start as null, while an instance restored from a parcel
     * always gets a map, which is empty when null was written.
     */
    public PaymentRequestParcel(String id, HashMap paymentMethod) {
        this.id = id;
        this.payment_method = paymentMethod;
        this.browser_parameters = null;
    }

    /**
     * Fields are read in the order writeToParcel wrote them, and the maps are filled as HashMaps
     * using this class's class loader.
     */
    public PaymentRequestParcel(Parcel parcel) {
        this.id = parcel.readString();
        this.payment_method = new HashMap();
        parcel.readMap(this.payment_method, PaymentRequestParcel.class.getClassLoader());
        this.browser_parameters = new HashMap();
        parcel.readMap(this.browser_parameters, PaymentRequestParcel.class.getClassLoader());
    }
}
