package talnolor

/**
 * A response as the HTTP observer plugin saw it, read completely: the id of the request it
 * answers, its status code, headers and body.
 */
class ObservedResponse(
    val id: String,
    val status: Int,
    val headers: Map<String, List<String>>,
    val body: ByteArray,
)
