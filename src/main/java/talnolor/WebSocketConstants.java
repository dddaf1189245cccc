/*
 * Shared WebSocket constants: a logger, coroutine names for the incoming and outgoing processors,
 * and a normal close reason with the text OK.
 */
package talnolor;

public final class WebSocketConstants {

    public static final LoggerHandle logger = ComposeUtils.getLogger("io.ktor.websocket.WebSocket");

    public static final CoroutineName incomingProcessorName = new CoroutineName("ws-incoming-processor");

    public static final CoroutineName outgoingProcessorName = new CoroutineName("ws-outgoing-processor");

    public static final CloseReason normalCloseReason = new CloseReason(CloseReason.Code.NORMAL, "OK");
}
