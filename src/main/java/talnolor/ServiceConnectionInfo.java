/*
 * Groups a tabs service, its callback and the component name. The service is stored in account and
 * the callback in manager.
 */
package talnolor;

import android.content.ComponentName;

public final class ServiceConnectionInfo {
    public final TabsService account;
    public final TabsCallback manager;
    public final ComponentName component;

    public ServiceConnectionInfo(final TabsService service, final TabsCallback callback, final ComponentName component) {
        super();
        this.account = service;
        this.manager = callback;
        this.component = component;
    }
}
