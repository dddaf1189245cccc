package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import de.talnolor.ticketing.web.TicketWebFragment

/**
 * A native handler that the ticketing web page reaches through the bridge. The fragment starts it
 * when it is attached and stops and releases it when it is detached; while started, the handler
 * follows the fragment's lifecycle through [onStateChanged].
 */
abstract class WebBridgeHandler(
    val activity: FragmentActivity,
    val ticketWebFragment: TicketWebFragment,
) {
    private val observer = LifecycleEventObserver { owner, event ->
        onStateChanged(LifecycleProvider { owner.lifecycle }, event)
    }

    var started = false
        private set

    /** Called for each lifecycle event of the fragment while the handler is started. */
    abstract fun onStateChanged(source: LifecycleProvider, event: Lifecycle.Event)

    open fun onStart() {}

    open fun onStop() {}

    fun start() {
        if (started) return
        started = true
        ticketWebFragment.lifecycle.addObserver(observer)
        onStart()
    }

    fun stop() {
        if (!started) return
        started = false
        onStop()
        ticketWebFragment.lifecycle.removeObserver(observer)
    }

    /** Stops the handler if it still runs; a released handler can be started again. */
    open fun release() {
        stop()
    }
}
