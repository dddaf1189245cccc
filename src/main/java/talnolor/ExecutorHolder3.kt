/*
 * Supplies two Executor implementations: one runs each command at once on the calling thread, the
 * other hands it to React Native's UI thread helper.
 */
package talnolor

import com.facebook.react.bridge.UiThreadUtil
import java.util.concurrent.Executor

object ExecutorHolder3 {
    class DirectExecutor : Executor {
        override fun execute(command: Runnable) {
            command.run()
        }
    }

    class UiThreadExecutor : Executor {
        override fun execute(command: Runnable) {
            UiThreadUtil.runOnUiThread(command)
        }
    }

    @JvmField
    val directExecutor = DirectExecutor()
}
