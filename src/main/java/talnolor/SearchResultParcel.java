/*
 * Carries validation errors, a payment redirect, a chosen payment method and a list of methods
 * across a Parcel. writeToParcel and the Parcel constructor must keep the same order: errors,
 * redirect, method, methods.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultParcel implements Parcelable {

    /**
     * Android uses CREATOR to rebuild instances, and typed arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<SearchResultParcel> CREATOR = new Parcelable.Creator() {
        @Override
        public final SearchResultParcel createFromParcel(Parcel parcel) {
            return new SearchResultParcel(parcel);
        }

        @Override
        public final SearchResultParcel[] newArray(int size) {
            return new SearchResultParcel[size];
        }
    };

    private List<ValidationError> errors;

    private PaymentRedirect browser;

    private PaymentMethod method;

    private List<PaymentMethod> methods;

    /**
     * Leaves every field null, so hasBrowser is false.
     */
    public SearchResultParcel() {
    }

    public final PaymentRedirect getBrowser() {
        return this.browser;
    }

    public final List<PaymentMethod> getMethods() {
        return this.methods;
    }

    public final PaymentMethod getMethod() {
        return this.method;
    }

    @Override
    public final int describeContents() {
        // 0 means the contents hold no special objects such as file descriptors.
        return 0;
    }

    public final boolean hasBrowser() {
        return this.browser != null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeList(this.errors);
        parcel.writeParcelable(this.browser, flags);
        parcel.writeParcelable(this.method, flags);
        parcel.writeList(this.methods);
    }

    public SearchResultParcel(Parcel parcel) {
        // Lists are read into fresh ArrayLists, so a null list written by writeList comes back
        // empty rather than null.
        this.errors = new ArrayList<>();
        parcel.readList(this.errors, ValidationError.class.getClassLoader());
        this.browser = (PaymentRedirect) parcel.readParcelable(PaymentRedirect.class.getClassLoader());
        this.method = (PaymentMethod) parcel.readParcelable(PaymentMethod.class.getClassLoader());
        this.methods = new ArrayList<>();
        parcel.readList(this.methods, PaymentMethod.class.getClassLoader());
    }
}
