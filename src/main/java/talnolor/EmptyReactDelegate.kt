/*
 * A DevSupportDelegate whose hooks do nothing or return null or false, so it reports dev support
 * as disabled and has no root view or activity. Only handleException, which forwards to the shared
 * handler field, and postOnUiThread, which queues a DeferredUpdateRunnable on the UI thread, do
 * any work. Most overrides are final; onBackPressed, onUserLeaveHint and getDevSupportManager stay
 * open for subclasses.
 */
package talnolor

import android.app.Activity
import android.view.View

import com.facebook.react.bridge.DefaultJSExceptionHandler
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.UiThreadUtil

/**
 * Dev-support delegate whose hooks do nothing; exceptions are forwarded to a [DefaultJSExceptionHandler].
 */
open class EmptyReactDelegate : DevSupportDelegate {

    /**
     * Each instance creates its own handler at construction, and handleException uses it.
     */
    @JvmField
    val exceptionHandler: DefaultJSExceptionHandler = DefaultJSExceptionHandler()

    final override fun onNewIntent() = Unit

    final override fun getRootView(): View? = null

    final override fun getCurrentActivity(): Activity? = null

    final override fun showErrorDialog(message: String, listener: DevSupportHost.ErrorDialog.Listener) = Unit

    /**
     * This stays false whatever is passed to setDevSupportEnabled, because that setter ignores its
     * argument.
     */
    final override fun isDevSupportEnabled(): Boolean = false

    final override fun setDevSupportEnabled(enable: Boolean) = Unit

    override fun onBackPressed() {}

    override fun onUserLeaveHint() {}

    final override fun setSurfaceVisible(flag: Boolean) = Unit

    final override fun onReactContextInitialized() = Unit

    final override fun onResume() = Unit

    final override fun onPause() = Unit

    final override fun onHostResume() = Unit

    final override fun onHostPause() = Unit

    final override fun onHostDestroy() = Unit

    /**
     * This one is open, so a subclass can supply a controller.
     */
    override fun getDevSupportManager(): DevSupportController? = null

    final override fun reloadJs() = Unit

    final override fun setUseDeveloperSupport(useDeveloperSupport: Boolean) = Unit

    final override fun getBundleAssetName(): String? = null

    final override fun attachReactContext(reactContext: ReactApplicationContext) = Unit

    final override fun attachHostContext(reactContext: ReactApplicationContext) = Unit

    final override fun clearDevSupport() = Unit

    final override fun handleException(e: Exception) = exceptionHandler.handleException(e)

    final override fun postOnUiThread(callback: DevSupportHost.StatusCallback) {
        // The callback is wrapped together with its owner, and UiThreadUtil runs the wrapper on
        // the UI thread.
        UiThreadUtil.runOnUiThread(
            DeferredUpdateRunnable(callback, false, callback.owner)
        )
    }
}
