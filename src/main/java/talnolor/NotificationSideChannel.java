/*
 * Binder interface for passing a notification to another process; its descriptor is built at class
 * load by replacing each '$' with '.'. Proxy.sendNotification writes the interface token, package
 * name, further fixed values and the notification into an obtained Parcel. It then sends that
 * Parcel through the remote binder.
 */
package talnolor;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    public static abstract class Stub extends Binder implements NotificationSideChannel {
        public static final int TRANSACTION_NOTIFY = 0;

        public static final class Proxy implements NotificationSideChannel {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void sendNotification(String packageName, Notification notification) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
                    obtain.writeString(packageName);
                    obtain.writeInt(205);
                    obtain.writeString(null);
                    obtain.writeInt(1);
                    notification.writeToParcel(obtain, 0);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait for the other side,
                    // and no reply parcel is passed.
                    this.remote.transact(1, obtain, null, 1);
                } finally {
                    // recycle runs in finally, so the parcel is given back even when writing or
                    // transact throws.
                    obtain.recycle();
                }
            }
        }
    }

    void sendNotification(String packageName, Notification notification) throws RemoteException;
}
