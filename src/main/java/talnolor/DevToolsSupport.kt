/*
 * React delegate that exposes one DevSettings instance as its dev support manager and starts
 * inspector connection tasks on AsyncTask's thread pool. The connection holder is built from the
 * same settings' connection settings and is shared by both tasks.
 */
package talnolor

import android.app.Application
import android.os.AsyncTask
import com.facebook.react.devsupport.a

@Suppress("DEPRECATION")
class DevToolsSupport(applicationContext: Application) : EmptyReactDelegate() {
    private val devSettings = DevSettings(applicationContext, ReactSettingsProvider())
    private val inspectorConnection =
        NetworkClientHolder(devSettings, applicationContext, devSettings.connectionSettings)

    override val devSupportManager: DevSupportManager
        get() = devSettings

    override fun onHostResume() {
        InspectorConnectTask(inspectorConnection).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun onUserLeaveHint() {
        // On a leave hint, a task is started only while the holder has no client; otherwise the
        // call is logged and ignored.
        if (inspectorConnection.client != null) {
            ReactLog.log("ReactNative", "Inspector connection already open, nooping.")
        } else {
            a(inspectorConnection).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }
}
