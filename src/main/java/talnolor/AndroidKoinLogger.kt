/*
 * Writes Koin log messages to Android's log under the "[Koin]" tag, choosing the log priority from
 * each message's level.
 */
package talnolor

import android.util.Log

class AndroidKoinLogger(level: LogLevel) : Logger5(level) {
    override fun emit(level: LogLevel, msg: String) {
        when (level) {
            LogLevel.ERROR -> Log.e("[Koin]", msg)
            LogLevel.INFO -> Log.i("[Koin]", msg)
            LogLevel.WARNING -> Log.w("[Koin]", msg)
            LogLevel.NONE -> Log.e("[Koin]", msg)
            // DEBUG messages are dropped without being logged.
            LogLevel.DEBUG -> {  }
        }
    } // emit
} // AndroidKoinLogger
