/*
 * Holds a coroutine name for the websocket ponger, created once at class load.
 */
package talnolor;

public final class WebSocketExecutors {
    public static final CoroutineName pongerScheduler = new CoroutineName("ws-ponger");

    static {
        new CoroutineName("ws-pinger");
    }
}
