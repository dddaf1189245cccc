/*
 * Runnable chosen by kind code: kind 0 invokes the target as a view-holder callback, and any other
 * kind casts the target to a locked processor and runs process while holding that processor's
 * lock.
 */
package talnolor;

import androidx.compose.ui.viewinterop.AndroidViewHolder$p;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AndroidViewHolder$p) this.target).invoke();
                return;
            default:
                LockedProcessor processor = (LockedProcessor) this.target;
                // Holding processor.lock puts this call in sequence with any other code that
                // synchronizes on the same lock object.
                synchronized (processor.lock) {
                    processor.process();
                    Unit unit = Unit.INSTANCE;
                }
                return;
        }
    }
}
