package talnolor

/** Ignores the result. */
class IgnoreResultCallback : (TicketPage) -> Unit {

    /**
     * Callback for when the resulting page is not needed.
     */
    override fun invoke(result: TicketPage) {
    }
}
