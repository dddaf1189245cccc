/*
 * Parcelable carrier for a message string and an optional list of MessageAction. writeToParcel
 * writes the message and then the list. CREATOR rebuilds an instance through the Parcel
 * constructor, which reads the fields back in that same order.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public final class ActionMessage implements Parcelable {
    public static final Parcelable.Creator<ActionMessage> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new ActionMessage(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new ActionMessage[i];
        }
    };
    private String message;
    private List<MessageAction> actions = null;

    public ActionMessage() {
    }

    public final List<MessageAction> getActions() {
        List<MessageAction> actions = this.actions;
        // A null list comes back as the shared empty list, so callers can iterate without a null
        // check.
        return actions == null ? Collections.EMPTY_LIST : actions;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.message);
        parcel.writeList(this.actions);
    }

    /**
     * The reads must stay in the same order as the writes in writeToParcel: the string first, then
     * the list.
     */
    public ActionMessage(Parcel parcel) {
        this.message = parcel.readString();
        // The list elements are MessageAction instances, so their class loader is passed in to
        // unparcel them.
        this.actions = parcel.readArrayList(MessageAction.class.getClassLoader());
    }
}
