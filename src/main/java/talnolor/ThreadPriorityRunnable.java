/*
 * Sets the running thread to Android's default priority, 0. It then logs a React Native
 * thread-priority-change marker labelled "js_default".
 */
package talnolor;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;

public final class ThreadPriorityRunnable implements Runnable {
    @Override
    public final void run() {
        android.os.Process.setThreadPriority(0);
        ReactMarker.logMarker(ReactMarkerConstants.CHANGE_THREAD_PRIORITY, "js_default");
    }
}
