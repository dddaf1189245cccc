/*
 * Runs one blocking HTTP exchange over an HttpURLConnection and turns the reply into a typed
 * result supplied by a subclass. The constructor opens and presets the connection and calls
 * configureConnection. executeRequest then refreshes auth if needed, checks the backend API
 * version, sends the body or connects, and buffers status, headers and body into an HttpResponse.
 * For non-200 replies it pulls a JSON "message" into the status, disconnects, and passes the
 * response to validateResponse and parseResponse. Each instance owns the single connection opened
 * in its constructor.
 */
package talnolor

import de.talnolor.utils.StreamUtils
import android.content.Context
import android.os.Bundle
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

abstract class BaseHttpRequest<ResponseObject>(
    context: Context,
    url: URL
) {

    val context: Context
    val url: URL
    lateinit var connection: HttpURLConnection
        private set
    var requestBody: String? = null
    var lastResponse: HttpResponse? = null
    var logTag: String = "BaseHttpRequest"

    // backend versions up to and including this one lead to onVersionTooOld()
    val minApiVersion: ApiVersion = ApiVersion(
        2_025,
        1
    )

    abstract fun requiresAuth(): Boolean

    @Throws(AuthorizationException::class)
    abstract fun refreshAuth()

    abstract fun configureConnection(connection: HttpURLConnection)

    @Throws(ResponseValidationException::class)
    abstract fun validateResponse(response: HttpResponse)

    abstract fun parseResponse(response: HttpResponse): ResponseObject

    abstract fun onVersionTooOld()

    init {
        this.context = context
        this.url = url
        // Sets a process-wide system property, so keep-alive is turned off for every
        // HttpURLConnection in the process, not just this one.
        System.setProperty("http.keepAlive", "false")
        try {
            connection = url.openConnection() as HttpURLConnection
            connection.useCaches = false
            connection.instanceFollowRedirects = true
            connection.doInput = true
            connection.connectTimeout = 30000
            connection.readTimeout = 60000
            // The subclass hook runs inside the base constructor, before any subclass property
            // initializers, so overrides must not read subclass state; headers set below overwrite
            // any Host, Accept-Language, Accept-Charset or User-Agent it sets.
            this.configureConnection(connection)
            val port = url.port
            val connectionPort = if (port == -1) url.defaultPort else port
            connection.setRequestProperty(
                "Host",
                "${url.host}:$connectionPort"
            )
            connection.setRequestProperty(
                "Accept-Language",
                PreferenceStore.getString(
                    context,
                    CustomerLanguageKey.CUSTOMER_LANGUAGE,
                    "en"
                )
            )
            connection.setRequestProperty("Accept-Charset", "utf-8")
            connection.setRequestProperty(
                "User-Agent",
                AppConfig.getCurrentBackend().userAgent(context)
            )
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }
    }

    @Throws(ResponseValidationException::class, AuthorizationException::class, IOException::class)
    fun executeRequest(aid: String?): ResponseObject {
        logTag = "BaseHttpRequest-$aid"
        // Renames the calling thread, and the name stays after this method returns.
        Thread.currentThread().name = logTag

        if (this.requiresAuth()) {
            this.refreshAuth()
        }
        val versionString = AppConfig.getCurrentBackend().getRaw()
        val split = versionString.split(".")
        // The raw backend version must have exactly two dot-separated parts: "2025.1.3" fails here
        // with IllegalArgumentException, and a non-numeric part makes toInt throw
        // NumberFormatException.
        require(split.size == 2)
        val major = split[0].toInt()
        val minor = split[1].toInt()
        // Tuple comparison against minApiVersion: 2024.9 and 2025.1 call onVersionTooOld, while
        // 2025.2 and 2026.0 do not; the request still goes ahead after the callback returns.
        if (major <= minApiVersion.major && (major < minApiVersion.major || minor <= minApiVersion.minor)) {
            onVersionTooOld()
        }

        val headers = connection.requestProperties
        val headersBundle = Bundle(headers.size)
        // Joins each header's values with ", ", e.g. ["a", "b"] becomes "a, b".
        headers.forEach {
            var value: String = ""
            it.value.forEach {
                value += "$it, "
            }
            if (value.endsWith(", ")) {
                value = value.substring(0, value.length - 2)
            }
            headersBundle.putString(it.key, value)
        }

        // Post data if available
        if ((connection.requestMethod == "POST" || connection.requestMethod == "PUT") && requestBody != null) {
            try {
                // Opening the output stream connects implicitly, which is why connect() is only
                // called in the else branch.
                OutputStreamWriter(connection.outputStream, StandardCharsets.UTF_8).use {
                    it.write(requestBody)
                }
            } catch (e: IOException) {
                connection.disconnect()
                throw e
            }
        } else {
            connection.connect()
        }

        val response = HttpResponse()
        response.status = HttpResponseStatus(connection)
        val httpConnectionHeaders = connection.headerFields
        val connectionHeaders = ResponseHeaders()
        connectionHeaders.bundle = Bundle(httpConnectionHeaders.size)
        // Response headers are flattened the same way, with each key's values joined by ", ", so
        // the code below can look them up as single strings.
        httpConnectionHeaders.forEach {
            var value: String = ""
            it.value.forEach {
                value += "$it, "
            }
            if (value.endsWith(", ")) {
                value = value.substring(0, value.length - 2)
            }
            connectionHeaders.bundle.putString(it.key, value)
        }
        response.headers = connectionHeaders
        var iStream: InputStream? = null
        var bodyAsString: String? = null
        try {
            // Status codes of 400 and above are read from errorStream, so error bodies are
            // buffered too and can be searched for a message.
            if (response.status.getStatusCode() < 400) {
                iStream = connection.inputStream
            } else {
                iStream = connection.errorStream
            }
            // A read failure is logged and then rethrown.
            bodyAsString = StreamUtils.readString(iStream)
        } catch (e: IOException) {
            ChunkedLogger.logWithThrowable(
                "BaseHttpResponse",
                "${e::class.java.simpleName} while reading input stream. ${e.message}",
                e
            )
            connection.disconnect()
            throw e
        } finally {
            if (iStream != null) {
                try {
                    iStream.close()
                } catch (e: IOException) {
                    ChunkedLogger.logThrowable("BaseHttpResponse", e)
                }
            }
        }
        response.body = bodyAsString
        // For responses other than 200, take the server's error message from a JSON body, if there is one
        if (response.status.getStatusCode() != 200) {
            var errorMsg: String? = null
            val responseHeaders = response.headers
            val contentType = if (responseHeaders != null &&
                responseHeaders.bundle.containsKey("Content-Type")
            ) {
                // Bundle keys match exactly, so only a header stored under the spelling
                // "Content-Type" is found here.
                responseHeaders.bundle.getString("Content-Type")
            } else {
                null
            }
            val body = response.body
            // Covers media types with parameters, e.g. "application/json; charset=utf-8".
            if (body != null && body.isNotEmpty() && contentType != null && contentType.startsWith(
                    "application/json"
                )
            ) {
                try {
                    val parser = JsonParser()
                    val bodyObject: JsonElement = parser.parse(body)
                    // Only a string "message" field of a top-level object counts: {"message":"Not
                    // found"} yields "Not found", while {"message":42} or a JSON array leaves
                    // errorMsg null.
                    if (bodyObject is JsonObject) {
                        val bodyJsonObject: JsonObject = bodyObject.asJsonObject
                        if (bodyJsonObject.has("message")) {
                            val messageElement: JsonElement = bodyJsonObject.get("message")
                            if (messageElement is JsonPrimitive && (messageElement as JsonPrimitive).isString) {
                                errorMsg = (messageElement as JsonPrimitive).asString
                            }
                        }
                    }
                } catch (e: Exception) {
                    ChunkedLogger.logWithThrowable(
                        "BaseHttpResponse",
                        "getErrorMessageFromServer() parsing of json body failed",
                        e
                    )
                }
            }
            // Called even when errorMsg is null, so the status carries a null message when no JSON
            // message was found.
            response.status.setServerMessage(errorMsg)
            if (response.status.hasServerMessage()) {
                val logLevel = ChunkedLogger.level
            }
        }
        // Disconnects before the hooks run, so validateResponse and parseResponse work only on the
        // buffered HttpResponse.
        connection.disconnect()

        this.validateResponse(response)
        // Stored only after validation succeeds; if validateResponse throws, lastResponse keeps
        // its earlier value.
        lastResponse = response

        return this.parseResponse(response)
    }
}
