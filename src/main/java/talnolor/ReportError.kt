package talnolor

import android.util.Log

/** Reports an error that the app carries on after: it is written to the log with its stack trace. */
fun reportError(t: Throwable) {
    Log.e("Talnolor", "Error reported", t)
}
