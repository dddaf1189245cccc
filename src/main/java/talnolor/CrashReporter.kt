package talnolor

import android.app.Application
import android.content.Context

/**
 * Reports crashes: once the application is handed in, an uncaught exception posts a notification
 * that sends a crash report (CrashReportHandler), then reaches the handler that was there before.
 */
class CrashReporter private constructor() {
    @JvmField
    var context: Context? = null

    var application: Application? = null
        set(value) {
            field = value
            context = value
            if (value != null && Thread.getDefaultUncaughtExceptionHandler() !is CrashReportHandler) {
                val handler = CrashReportHandler()
                handler.reporter = this
                handler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler(handler)
            }
        }

    /** The last log lines, added to a crash report. */
    class LogBuffer {
        @JvmField
        val lines: MutableList<String> = ArrayList()
    }

    companion object {
        @JvmField
        val instance = CrashReporter()

        @JvmField
        val logBuffer = LogBuffer()
    }
}
