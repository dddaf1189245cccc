package de.talnolor.booking.service

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Receives the booking service's traffic: each request and its response as [BookingService.log]
 * pairs them by call id, and the body lines of OkHttp's logging interceptor in debug builds.
 */
interface LoggingCallback : HttpLoggingInterceptor.Logger {
    fun onRequest(
        startTime: Long,
        callId: String,
        url: String,
        body: String?,
        method: String,
        headers: Map<String, List<String>>,
    )

    fun onResponse(callId: String, body: ByteArray, headers: Map<String, List<String>>)
}
