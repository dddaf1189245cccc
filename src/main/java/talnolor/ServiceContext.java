/*
 * Immutable bundle of a toast listener, an Android context, a name and ticket settings, so the
 * four can be handed on as one value.
 */
package talnolor;

import android.content.Context;

public final class ServiceContext {
    public final SimpleProductToastListener toastListener;
    public final Context context;
    public final String name;
    public final TicketData2 settings;

    public ServiceContext(SimpleProductToastListener toastListener, Context context, String name, TicketData2 settings) {
        this.toastListener = toastListener;
        this.context = context;
        this.name = name;
        this.settings = settings;
    }
}
