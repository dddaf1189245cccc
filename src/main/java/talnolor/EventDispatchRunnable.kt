package talnolor

import android.text.TextUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of two jobs on a worker thread: type 0 drives the dispatch loop for a Dispatcher, and
 * any other type runs a Task2. The target must match the type or the cast throws.
 */
class EventDispatchRunnable(
        val type: Int,
        val target: Any
) : Runnable {
    override fun run() {
        if (type == 0)
            dispatch(target as Dispatcher)
        else
            (target as Task2).execute()
    }

    private fun dispatch(d: Dispatcher) {
        // Start out with the retry count at zero.
        d.retries = 0
        while (d.running) {
            // Wait for either the delay time to expire, or the queue to signal a dispatch.
            try {
                var delay = d.delay
                if (d.retries > 1) {
                    // Backoff only starts from the second consecutive failure and grows linearly,
                    // capped at six times the base delay. With a delay of 1000 ms and 3 retries
                    // the wait is 1000 + 3000 = 4000 ms; from 5 retries on it stays at 6000 ms.
                    delay += min(d.retries * d.delay, 5 * d.delay)
                }
                // A release on the semaphore wakes the loop early; otherwise it times out after
                // the delay. The return value is ignored, so both cases go on to the dispatch
                // check.
                d.semaphore.tryAcquire(delay, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                Logger2.forest.setTag(Dispatcher.TAG)
                Logger2.forest.logThrowable(e)
            }

            // Events are drained only when the queue allows a dispatch for the current
            // connectivity.
            if (d.queue.shouldDispatch(d.isOnline)) {
                // Drain all pending events into the requests list.
                val requests = ArrayList<EncodedUrl>()
                d.queue.pending.drainTo(requests)
                Logger2.forest.setTag(Dispatcher.TAG)
                Logger2.forest.logVerbose("Drained %s events.", requests.size)
                val packets: List<NetworkPacket> = if (requests.isEmpty()) {
                    emptyList()
                } else if (requests.size == 1) {
                    // A single event is sent unbatched; if the builder yields null, nothing is
                    // sent and the event is re-queued below.
                    listOfNotNull(d.builder.build(requests[0]))
                } else {
                    buildBatches(requests, d.builder)
                }
                // Dispatch each packet in turn.
                var sent = 0
                for (p in packets) {
                    if (send(p, d.config)) {
                        // Store the number of URLs used to construct this packet in the transmitted
                        // count.
                        sent += p.attempt

                        // Reset the retry count to zero.
                        d.retries = 0
                    } else {
                        Logger2.forest.setTag(Dispatcher.TAG)
                        Logger2.forest.logVerbose("Failure while trying to send packet")
                        d.retries += 1
                        // Stop at the first failure so that every later packet stays unsent and is
                        // re-queued in order.
                        break
                    }
                    // Leaving on disconnect means the remaining events are put back instead of
                    // being tried while offline.
                    if (!d.isOnline) {
                        Logger2.forest.setTag(Dispatcher.TAG)
                        Logger2.forest.logVerbose("Disconnected during dispatch loop")
                        break
                    }
                }
                Logger2.forest.setTag(Dispatcher.TAG)
                Logger2.forest.logVerbose("Dispatched %d events.", sent)

                // Check if we were unable to send one of the messages.
                if (sent < requests.size) {
                    Logger2.forest.setTag(Dispatcher.TAG)
                    Logger2.forest.logVerbose(
                            "Unable to send all events, re-queueing %d events",
                            requests.size - sent)

                    // Push every event that was in the payload but not sent back into the
                    // pending queue, at the front of the deque.
                    for (e in requests.subList(sent, requests.size).asReversed()) {
                        // Each offerFirst puts its event in front of the one offered before it.
                        d.queue.pending.offerFirst(e)
                    }

                    // Let the queue re-evaluate its state after re-queueing.
                    d.queue.shouldDispatch(d.isOnline)
                }
            }

            // The loop stops only when both the pending queue and the buffer are empty, or when
            // the delay is negative. The check runs under the dispatcher lock so the running state
            // and queue contents are read together.
            synchronized(d.lock) {
                if (d.queue.pending.isEmpty()) {
                    // The pending queue is empty. If the buffer is also empty, then halt.
                    val buffer = d.queue.buffer
                    val empty = synchronized(buffer) {
                        // Load the buffer once before checking it.
                        if (!buffer.loaded) {
                            // The buffer is loaded lazily, once, under its own lock, before its
                            // emptiness decides whether to halt.
                            buffer.load()
                            buffer.loaded = true
                        }
                        buffer.events.isEmpty()
                    }
                    if (empty) {
                        d.running = false
                        return@synchronized
                    }
                }
                if (d.delay < 0) {
                    d.running = false
                }
            }
        }
    }

    /**
     * Returns true only for HTTP 200 or 204; any other code, and any exception, gives false. The
     * connection is always disconnected.
     */
    private fun send(packet: NetworkPacket, config: TransmissionConfig): Boolean {
        var connection: HttpURLConnection? = null
        try {
            // Open a connection and setup the request.
            val url = URL(packet.url)
            connection = url.openConnection() as HttpURLConnection
            Logger2.forest.setTag(TransmissionConfig.TAG)
            Logger2.forest.logInfo("Connection is open to %s", connection.url.toExternalForm())

            // Log the packet being sent.
            Logger2.forest.setTag(TransmissionConfig.TAG)
            Logger2.forest.logInfo("Sending: %s", packet)

            // Apply our timeout to both read and connection.
            connection.connectTimeout = config.timeout.toInt()
            connection.readTimeout = config.timeout.toInt()

            // Send the JSON payload as the request body if there is one.
            val payload = packet.payload
            if (payload != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("charset", "utf-8")
                val encodedPayload = payload.toString()

                // Write the encoded bytes into the output stream.
                val writer = BufferedWriter(
                        OutputStreamWriter(
                                connection.outputStream,
                                StandardCharsets.UTF_8)
                )
                try {
                    writer.write(encodedPayload)
                } finally {
                    // The writer is closed before responseCode is read, so the request body is
                    // flushed first.
                    closeQuietly(writer, "Failed to close output stream after writing POST data.")
                }
            } else {
                connection.doOutput = false
            }

            // Check the response code and send true for a valid response code (200=OK, 204=Empty).
            // Otherwise log the error message.
            val httpResult = connection.responseCode
            Logger2.forest.setTag(TransmissionConfig.TAG)
            Logger2.forest.logInfo("Transmission finished (code=%d).", httpResult)
            if (httpResult == HttpURLConnection.HTTP_NO_CONTENT || httpResult == HttpURLConnection.HTTP_OK) {
                // Close the input stream if there is one.
                connection.inputStream?.let {
                    closeQuietly(it, "Failed to close the error stream.")
                }
                return true
            } else {
                val errorMessage = StringBuilder()
                // For codes of 400 and up, errorStream holds the server's reason, which is read
                // only for logging.
                val reader = BufferedReader(InputStreamReader(connection.errorStream))
                try {
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        errorMessage.append(line)
                    }
                } finally {
                    closeQuietly(reader, "Failed to close the error stream.")
                }

                Logger2.forest.setTag(TransmissionConfig.TAG)
                Logger2.forest.logWarning("Transmission failed (code=%d, reason=%s)",
                            httpResult, errorMessage.toString())
            }
        } catch (e: Exception) {
            // Log any unexpected failure while sending.
            Logger2.forest.setTag(TransmissionConfig.TAG)
            Logger2.forest.logException(e, "Transmission failed unexpectedly.")
        } finally {
            connection?.disconnect()
        }
        return false
    }

    /**
     * Groups events into packets of at most 20, so 45 events become batches of 20, 20 and 5. A
     * one-event batch uses the builder's own packet. A batch whose JSON fails is dropped, and it
     * and everything after it are re-queued as unsent.
     */
    private fun buildBatches(
            events: List<EncodedUrl>,
            builder: PacketBuilder
    ): List<NetworkPacket> {
        // Events are sent in batches of at most 20 requests per packet.
        val batches = ArrayList<NetworkPacket>(ceil(1.0 * events.size / 20.0).toInt())
        var i = 0
        while (i < events.size) {
            val subset = events.subList(i, min((i + 20), events.size))
            val batch = if (subset.size == 1) {
                builder.build(subset[0])
            } else if (subset.isEmpty()) {
                null
            } else {
                try {
                    val postPayload = JSONObject()
                    val requests = JSONArray()
                    for (event in subset) {
                        requests.put(event.name)
                    }
                    postPayload.put("requests", requests)
                    // The third argument is the event count that the dispatch loop adds to its
                    // sent total.
                    NetworkPacket(builder.url, postPayload, subset.size)
                } catch (e: JSONException) {
                    Logger2.forest.setTag(PacketBuilder.TAG)
                    Logger2.forest.logJsonException(e, TextUtils.join(", ", subset))
                    null
                }
            }
            batch?.let { batches.add(it) }
            i += 20
        }
        return batches
    }

    private fun closeQuietly(closeable: Closeable, message: String) {
        try {
            closeable.close()
        } catch (e: IOException) {
            Logger2.forest.setTag(TransmissionConfig.TAG)
            Logger2.forest.logIoException(e, message)
        }
    }
}
