/*
 * Leaves groups of result3 until position i lies strictly inside the current parent group, or both
 * are at the root. Each left group that is a node clears the applier.
 */
package talnolor;

public final class QueueDrainer {
    public static final void drainQueue(Result3 result3, ApplierOps<Object> applier, int i) {
        while (true) {
            int i2 = result3.parent;
            if ((i > i2 && i < result3.currentGroupEnd) || (i2 == 0 && i == 0)) {
                return;
            }
            result3.skipToGroupEnd();
            if (result3.isNode(result3.parent)) {
                applier.clear();
            }
            result3.endGroup();
        }
    }
}
