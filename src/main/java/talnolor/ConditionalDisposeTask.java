/*
 * When run, this task releases the handle of its TaskRegistry entry, but only if the entry reports
 * itself active at that moment; otherwise it does nothing.
 */
package talnolor;

public final class ConditionalDisposeTask extends NoOpListener2 {
    public final TaskRegistry.Entry entry;

    public ConditionalDisposeTask(TaskRegistry.Entry entry) {
        this.entry = entry;
    }

    @Override
    public final void run() {
        TaskRegistry.Entry entry = this.entry;
        if (entry.isActive()) {
            entry.handle.release();
        }
    }
}
