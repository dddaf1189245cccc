/*
 * A Parcelable holder of a cart payment state that always reports itself inactive and replaces a
 * missing state with the empty state on first read.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState implements PaymentStateHolder, Parcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new Parcelable.Creator<ParcelableState>() {
        @Override
        public final ParcelableState createFromParcel(Parcel source) {
            ParcelableState parcelableState = new ParcelableState();
            // readValue needs the state's class loader to rebuild it; a state written as null
            // reads back as null.
            parcelableState.state = (CartPaymentState) source.readValue(CartPaymentState.class.getClassLoader());
            return parcelableState;
        }

        @Override
        public final ParcelableState[] newArray(int size) {
            return new ParcelableState[size];
        }
    };
    public CartPaymentState state;

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final CartPaymentState getState() {
        // A null state, from a fresh instance or from a parcel holding null, becomes EMPTY on the
        // first read and stays set.
        if (this.state == null) {
            this.state = CartPaymentState.EMPTY;
        }
        return this.state;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.state);
    }
}
