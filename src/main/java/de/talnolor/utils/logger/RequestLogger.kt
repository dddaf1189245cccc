package de.talnolor.utils.logger

import android.app.Activity
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.LiveData

abstract class RequestLogger {

    companion object {
        /**
         * Gets the initialized instance. This must not be called if [init] has not been called.
         */
        @JvmStatic
        lateinit var instance: RequestLogger
            private set

        /**
         * Initializes the request logger. Call this only once.
         */
        @JvmStatic
        fun init(logger: RequestLogger) {
            // A second call fails with IllegalStateException, so the first logger installed stays
            // for the process lifetime.
            check(!::instance.isInitialized) { "Already initialized" }
            instance = logger
        }
    }

    /**
     * Callers can check this before building request or response data for logging.
     */
    abstract fun isEnabled(): Boolean

    /**
     * Logs a request.
     */
    abstract fun logRequest(timestamp: Long, requestTitle: String, method: String, url: String, body: String, headers: Map<out String, List<String>>): Job

    /**
     * Logs a response.
     */
    abstract fun logResponse(requestId: String, body: ByteArray, headers: Map<out String, List<String>>): Job

    /**
     * Gets the stored request log.
     */
    abstract fun getRequest(requestId: String): RequestLogEntry?

    abstract fun refreshLogsList()

    /**
     * Gets a list of request logs.
     */
    abstract fun getRequestsList(): LiveData<Array<String>>

    /**
     * Opens the given request log.
     */
    abstract fun open(activity: Activity, entry: RequestLogEntry)

    /**
     * Shares some logs.
     */
    abstract fun share(scope: CoroutineScope, activity: Activity, description: String, entries: Array<RequestLogEntry>, anonymize: Boolean)
}
