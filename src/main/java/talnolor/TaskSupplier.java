/*
 * Callback whose result depends on kind: 0 reads AppUtils.applicationId and returns unit, and any
 * other value returns TaskFactory.create().
 */
package talnolor;

import de.talnolor.utils.AppUtils;

public final class TaskSupplier implements Callback0 {
    public final int kind;

    public TaskSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LazyValue str = AppUtils.applicationId;
                return UnitValue.INSTANCE;

            default:
                return TaskFactory.create();
        }
    }
}
