package talnolor

/**
 * A Function1 that ignores its argument and returns Unit, intended to be used as a no-op consumer.
 */
object NoOpConsumer5 : Function1<icd.a, Unit> {
    /**
     * Used where a callback is required but no reaction is wanted.
     */
    override fun invoke(scope: icd.a) {
        // Do nothing
    }
}
