/*
 * Updates the enabled state of the callback held in the controller's f. It stays enabled only when
 * the controller's g is true and the queue reached through b_3 holds at least two entries whose
 * destination is not a d.
 */
package talnolor;

import java.util.Iterator;

public final class NavBackStackCheck implements NoArgFunction {
    public final androidx.navigation.b navController;

    @Override
    public final Object invoke() {
        int count;
        BaseCallback baseCallback = this.navController.f;
        androidx.navigation.b controller = this.navController;
        boolean enabled = controller.g;
        if (enabled) {
            // Count back stack entries that are no navigation graphs
            CollectionDeque<BackStackEntry> backQueue = controller.b_3.f;
            if (backQueue == null || !backQueue.isEmpty()) {
                Iterator it = backQueue.iterator();
                count = 0;
                while (it.hasNext()) {
                    // A count that turns negative after an increment has wrapped past the int
                    // range, and it is passed to ArrayUtils2.throwCountOverflow.
                    if (!(((BackStackEntry) it.next()).destination instanceof androidx.navigation.d) && (count = count + 1) < 0) {
                        ArrayUtils2.throwCountOverflow();
                        throw null;
                    }
                }
            } else {
                count = 0;
            }
            // For example, a queue of one d and one other entry gives a count of 1 and disables
            // the callback, while two other entries keep it enabled.
            if (count <= 1) {
                enabled = false;
            }
        }
        baseCallback.setEnabled(enabled);
        return Unit.a;
    }

    public NavBackStackCheck(androidx.navigation.b navController) {
        this.navController = navController;
    }
}
