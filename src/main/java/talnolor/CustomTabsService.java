/*
 * Binder interface for a Custom Tabs service. Its client-side Proxy puts each call into a Parcel,
 * sends it through the remote IBinder and reads back a boolean. Each call writes the interface
 * descriptor first, so the receiving side can check the token before it reads the arguments.
 */
package talnolor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
    /**
     * The descriptor string is built at class initialisation by replacing each '$' with '.'.
     */
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');

    boolean newSession(TabsCallback callback) throws RemoteException;

    boolean warmup() throws RemoteException;

    public static abstract class Stub extends Binder implements CustomTabsService {
        public static final int NO_FLAGS;

        static {
            NO_FLAGS = 0;
        }

        public static final class Proxy implements CustomTabsService {
            public IBinder remote;

            @Override
            public final boolean newSession(TabsCallback callback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(CustomTabsService.DESCRIPTOR);
                    obtain.writeStrongInterface(callback);
                    // Transaction code 3 selects this call on the remote side. readException
                    // rethrows any exception the remote reported, before the result int is read.
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final boolean warmup() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(CustomTabsService.DESCRIPTOR);
                    obtain.writeLong(0);
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
