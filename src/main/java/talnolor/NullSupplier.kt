package talnolor

/**
 * A supplier that supplies an object which is always null; used as the fallback value supplier.
 */
object NullSupplier : NoArgFunction<Any?>, () -> Any? {
    /**
     * Always returns null.
     */
    public override operator fun invoke(): Any? {
        return null
    }

    /**
     * Shared single instance, since the supplier holds no state.
     */
    val instance: NullSupplier
        get() = this
}
