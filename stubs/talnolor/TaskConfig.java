// Stand-in for React Native's headless JS task config (HeadlessJsTaskConfig), under the name the
// code imports (talnolor.TaskConfig): the data handed to the task and its options.
package talnolor;

import com.facebook.react.bridge.WritableMap;

public final class TaskConfig {
    public final WritableMap data;
    public final TaskOptions options;

    public TaskConfig(WritableMap data, TaskOptions options) {
        this.data = data;
        this.options = options;
    }
}
