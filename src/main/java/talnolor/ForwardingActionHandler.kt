package talnolor

/**
 * Forwards a [JourneyRequestConfig] to the [JourneyRequestDispatcher].
 */
class ForwardingActionHandler(val handler: StbOptionsFragment) : (JourneyRequestConfig) -> Unit {

    /**
     * The handler passed to the constructor is not used here; every config goes to the dispatcher
     * unchanged.
     */
    override fun invoke(it: JourneyRequestConfig) {
        JourneyRequestDispatcher.dispatch(it)
    }
}
