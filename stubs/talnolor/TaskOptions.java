// Stand-in for React Native's headless JS task options, under the name the code imports
// (talnolor.TaskOptions): how long a task may run (0: no limit) and whether it may start while
// the app is in the foreground.
package talnolor;

public final class TaskOptions {
    public static final TaskOptions DEFAULT = new TaskOptions(0, true);

    public final long timeout;
    public final boolean allowedInForeground;

    public TaskOptions(long timeout, boolean allowedInForeground) {
        this.timeout = timeout;
        this.allowedInForeground = allowedInForeground;
    }
}
