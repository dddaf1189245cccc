/*
 * Web bridge handler base; subclasses handle dismissal and a string result with a success flag.
 */
package talnolor

abstract class TicketWebScreenBase(context: androidx.fragment.app.FragmentActivity, screen: de.talnolor.ticketing.web.TicketWebFragment) : WebBridgeHandler(context, screen) {
    abstract fun onDismiss()
    abstract fun onResult(result: String, success: Boolean)
}
