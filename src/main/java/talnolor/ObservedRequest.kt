package talnolor

/**
 * A request as the HTTP observer plugin saw it when it was sent: its id (the send time as ISO
 * text), the send time in epoch milliseconds, method, URL, headers and, for byte-array bodies,
 * the body.
 */
class ObservedRequest(
    val id: String,
    val time: Long,
    val method: String,
    val url: String,
    val headers: Map<String, List<String>>,
    val body: ByteArray?,
)
