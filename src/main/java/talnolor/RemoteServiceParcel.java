/*
 * Parcelable that carries a RemoteService binder across processes. Writing lazily creates a local
 * BinderStub and writes its binder. Reading turns the received binder back into a RemoteService,
 * using the local object in the same process and a proxy otherwise. A null binder reads back as a
 * null service.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class RemoteServiceParcel implements Parcelable {
    public static final Creator<RemoteServiceParcel> CREATOR = new Creator<RemoteServiceParcel>() {
        @Override
        public final RemoteServiceParcel createFromParcel(Parcel parcel) {
            RemoteServiceParcel result = new RemoteServiceParcel();
            IBinder remoteBinder = parcel.readStrongBinder();
            int transactionCode = RemoteService.Stub.TRANSACTION_CODE;
            RemoteService service;
            if (remoteBinder == null) {
                service = null;
            } else {
                IInterface localInterface = remoteBinder.queryLocalInterface(RemoteService.DESCRIPTOR);
                // queryLocalInterface returns the object registered through attachInterface only
                // in the owning process, so a BinderStub comes back unwrapped there.
                if (localInterface != null && localInterface instanceof RemoteService) {
                    service = (RemoteService) localInterface;
                } else {
                    RemoteService.Stub.Proxy proxy = new RemoteService.Stub.Proxy();
                    proxy.remote = remoteBinder;
                    service = proxy;
                }
            }
            result.binder = service;
            return result;
        }

        @Override
        public final RemoteServiceParcel[] newArray(int i) {
            return new RemoteServiceParcel[i];
        }
    };
    public RemoteService binder;

    public final class BinderStub extends RemoteService.Stub {
        public BinderStub() {
            attachInterface(this, RemoteService.DESCRIPTOR);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    // Empty hook; subclasses may override it because the class is not final.
    public void onCall(int i, Bundle bundle) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The lock keeps concurrent writes from creating two stubs, so every parcel written from
        // this object carries the same binder.
        synchronized (this) {
            if (this.binder == null) {
                this.binder = new BinderStub();
            }
            parcel.writeStrongBinder(this.binder.asBinder());
        }
    }
}
