/*
 * Calls invalidate on every ViewManager in the stored list when run. The list is kept as passed
 * rather than copied, so changes made to it before run are seen.
 */
package talnolor;

import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class InvalidateViewsTask implements Runnable {
    public final ArrayList views;

    public InvalidateViewsTask(ArrayList arrayList) {
        this.views = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ViewManager) it.next()).invalidate();
        }
    }
}
