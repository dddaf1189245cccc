/*
 * Turns a bound service connection into a session. A context must be set before the service
 * connects. The binder is used through its local interface or through a remote proxy, and the
 * resulting session goes to the subclass.
 */
package talnolor;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    /**
     * Must be assigned before the service connects, or onServiceConnected throws
     * IllegalStateException.
     */
    public Context context;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (context == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        int interfaceVersion = CustomTabsService.Stub.interfaceVersion;
        CustomTabsService binder;
        // A null binder gives a session whose service is null.
        if (service == null) {
            binder = null;
        } else {
            // A service in the same process returns its local interface, which is used directly;
            // any other binder is reached through a proxy.
            IInterface localInterface = service.queryLocalInterface(CustomTabsService.DESCRIPTOR);
            if (localInterface != null && localInterface instanceof CustomTabsService) {
                binder = (CustomTabsService) localInterface;
            } else {
                // remote service: wrap the binder in a proxy
                CustomTabsService.Stub.Proxy proxy = new CustomTabsService.Stub.Proxy();
                proxy.remote = service;
                binder = proxy;
            }
        }
        onSessionConnected(name, new CustomTabsSession(binder, name));
    }

    public abstract void onSessionConnected(ComponentName name, CustomTabsSession session);
}
