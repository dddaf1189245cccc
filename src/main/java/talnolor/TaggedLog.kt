package talnolor

import android.util.Log

/**
 * Debug logging tagged with the simple name of the class that logs.
 */
object TaggedLog {
    @JvmStatic
    fun log(logClass: Class<*>, message: String) {
        Log.d(logClass.simpleName, message)
    }
}
