/*
 * A session that passes its service and component name to the base client.
 */
package talnolor;

import android.content.ComponentName;

public final class CustomTabsSession extends TabsServiceClient {
    public CustomTabsSession(CustomTabsService cTI, ComponentName name) {
        super(cTI, name);
    }
}
