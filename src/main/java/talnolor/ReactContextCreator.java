/*
 * Background task that builds a React context once any teardown in progress has finished, then
 * hands setup to the native-modules queue and the UI thread. It waits on hasStartedDestroying,
 * marks creation as started, raises the thread priority and creates the context from the stored
 * executor factory and bundle loader. Failures go to the host's exception handler and are not
 * rethrown.
 */
package talnolor;

import com.facebook.react.bridge.BridgeReactContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.bridge.UiThreadUtil;

public final class ReactContextCreator implements Runnable {
    public final ReactInstanceController host;
    public final ReactInstanceController.ReactContextInitParams config;

    public ReactContextCreator(ReactInstanceController host, ReactInstanceController.ReactContextInitParams config) {
      this.host = host;
      this.config = config;
    }

  @Override
  public final void run() {
    ReactInstanceController host = this.host;
    ReactInstanceController.ReactContextInitParams config = this.config;
    ReactMarker.logMarker(ReactMarkerConstants.REACT_CONTEXT_THREAD_END);
    // wait until a running teardown has finished
    synchronized (host.hasStartedDestroying) {
      // The loop checks again after every wake-up, so a spurious wake-up or a notification before
      // teardown ends keeps the thread waiting.
      while (host.hasStartedDestroying) {
        try {
          host.hasStartedDestroying.wait();
        } catch (InterruptedException e) {
        }
      }
    }
    host.hasStartedCreatingContext = true;
    BridgeReactContext context;
    try {
      // On Android lower values mean higher priority, so -4 runs this thread ahead of the default
      // level 0.
      android.os.Process.setThreadPriority(-4);
      ReactMarker.logMarker(ReactMarkerConstants.VM_INIT);
      context = host.createReactContext(config.executorFactory.create(), config.bundleLoader);
    } catch (Exception e) {
      // Clearing these before the failure is reported leaves the host as if no creation had begun.
      host.hasStartedCreatingContext = false;
      host.pendingContextParams = null;
      host.exceptionHandler.handleException(e);
      return;
    }
    try {
      host.pendingContextParams = null;
      ReactMarker.logMarker(ReactMarkerConstants.PRE_SETUP_REACT_CONTEXT_START);
      DeferredRunnable setupRunnable = new DeferredRunnable(0, host);
      // Module setup is queued on the native-modules thread before the UI-thread setup is posted.
      // Both run asynchronously, so their relative timing depends on the two queues.
      context.runOnNativeModulesQueueThread(new ReactContextRunnable(host, context));
      UiThreadUtil.runOnUiThread(setupRunnable);
    } catch (Exception e) {
      host.exceptionHandler.handleException(e);
    }
  }
}
