package talnolor

abstract class TicketWebScreenBase(context: androidx.fragment.app.g, screen: de.talnolor.ticketing.web.TicketWebFragment) : ScreenBase(context, screen) {
    abstract fun onDismiss()
    /**
     * Subclasses receive the result string together with its success flag.
     */
    abstract fun onResult(result: String, success: Boolean)
}
