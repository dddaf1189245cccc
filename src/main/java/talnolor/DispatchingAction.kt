/*
 * Function whose behaviour depends on kind. Kind 0 sets a URL builder to HTTPS and copies host and
 * port from a network configuration bundle. Any other kind deletes every event row whose channelId
 * equals the string bundle.
 */
package talnolor

class DispatchingAction(
    private val kind: Int,
    private val bundle: Any?
) : UnaryFunction<Any?, Any?> {
    override fun invoke(input: Any?): Any {
        if (kind == 0) {
            // The types of input and bundle must match kind, or these casts throw
            // ClassCastException.
            val builder = input as Url
            builder.protocol = URLProtocol.HTTPS
            val protocol = bundle as NetworkConfiguration
            builder.host = protocol.host
            builder.port = protocol.port
        } else {
            val str = bundle as String
            val connection = input as SqlConnection
            val statement = connection.prepare("DELETE FROM event WHERE channelId = ?")
            try {
                statement.bindText(1, str)
                statement.step()
            } finally {
                // Closing in finally releases the statement even if binding or stepping throws.
                statement.close()
            }
        }
        return Unit
    }
}
