/*
 * Result callback that ignores the request key and forwards the bundle's duration and optional
 * result key to the invoker.
 */
package talnolor

import android.os.Bundle

class DurationSelectionReceiver(val callback: MultiModeInvoker) :
    (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // Bundle.getInt yields 0 if the key is absent.
        val duration = bundle.getInt("ARG_DURATION_SELECTION")
        val resultKey = bundle.getString("ARG_RESULT_KEY", null)
        callback.invoke(duration, resultKey)
    }
}
