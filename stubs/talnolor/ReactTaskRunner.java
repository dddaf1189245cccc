// Stand-in for React Native's headless JS task context (HeadlessJsTaskContext), under the name
// the code imports (talnolor.ReactTaskRunner): one per React context, it numbers the tasks and
// keeps those that are running. No JavaScript engine runs them here, so a task stays active
// until finishTask is called.
package talnolor;

import com.facebook.react.bridge.ReactContext;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReactTaskRunner {
    private static final Map<ReactContext, ReactTaskRunner> INSTANCES = new WeakHashMap<>();

    private final AtomicInteger lastTaskId = new AtomicInteger(0);
    private final Map<Integer, TaskConfig> activeTasks = new ConcurrentHashMap<>();

    private ReactTaskRunner() {
    }

    public static ReactTaskRunner getInstance(ReactContext context) {
        synchronized (INSTANCES) {
            ReactTaskRunner runner = INSTANCES.get(context);
            if (runner == null) {
                runner = new ReactTaskRunner();
                INSTANCES.put(context, runner);
            }
            return runner;
        }
    }

    public AtomicInteger getLastTaskId() {
        return lastTaskId;
    }

    public synchronized void startTask(TaskConfig taskConfig, int taskId) {
        activeTasks.put(taskId, taskConfig);
    }

    public void finishTask(int taskId) {
        activeTasks.remove(taskId);
    }

    public boolean hasActiveTasks() {
        return !activeTasks.isEmpty();
    }
}
