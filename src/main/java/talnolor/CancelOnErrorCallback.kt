/*
 * Cancels the held CancellationSignal when invoked with a non-null error; a null error leaves it
 * untouched.
 */
package talnolor

import android.os.CancellationSignal
import kotlin.Unit

class CancelOnErrorCallback(private val signal: CancellationSignal) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) {
            signal.cancel()
        }
    }
}
