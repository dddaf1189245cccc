/*
 * When the timeout fires, the socket is closed. Close failures are logged as warnings. An
 * AssertionError is thrown again unless it is the Android getsockname case.
 */
package talnolor

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketAsyncTimeout(val socket: Socket) : AsyncTimeout() {
    /**
     * The cause is attached only when one is given.
     */
    override fun newTimeoutException(cause: IOException?) = SocketTimeoutException("timeout").apply {
        if (cause != null) {
            initCause(cause)
        }
    }

    override fun timedOut() {
        val socket = this.socket
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            if (e.isAndroidGetsocknameError) {
                logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
