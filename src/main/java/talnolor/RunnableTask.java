/*
 * Delayed task that wraps a Runnable, with the delay and the blocking flag kept in the superclass.
 * Running it runs the wrapped task.
 */
package talnolor;

public final class RunnableTask extends DelayedRunnable {
    public final Runnable task;

    @Override
    public void run() {
        this.task.run();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Task[");
        sb.append(this.task.getClass().getSimpleName());
        sb.append('@');
        sb.append(NativeLibraryLoader.hashCodeHex(this.task));
        sb.append(", ");
        sb.append(this.delayMillis);
        sb.append(", ");
        // For example, a task of class Job with delay 500 and flag true prints as Task[Job@hash,
        // 500, Blocking], where the hex hash belongs to the wrapped task.
        sb.append(this.flag ? "Blocking" : "Non-blocking");
        sb.append(']');
        return sb.toString();
    }

    public RunnableTask(Runnable task, long delayMillis, boolean flag) {
        super(delayMillis, flag);
        this.task = task;
    }
}
