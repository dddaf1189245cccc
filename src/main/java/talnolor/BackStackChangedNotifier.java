/*
 * Runnable that walks the list in the manager's field o by index and calls getClass on each entry,
 * so a null entry throws.
 */
package talnolor;

import java.util.ArrayList;

public final class BackStackChangedNotifier implements Runnable {
    public final androidx.fragment.app.l manager;

    public BackStackChangedNotifier(androidx.fragment.app.l manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ArrayList<androidx.fragment.app.l.p> tmp = this.manager.o;
        int i = 0;
        // The size is read once before the loop, so entries appended while it runs are not
        // visited.
        int n = tmp.size();
        while (i < n) {
            Object item = tmp.get(i);
            i++;
            // Fails on a null entry
            ((androidx.fragment.app.l.p) item).getClass();
        }
    }
}
