package talnolor

internal object NullSupplier : NoArgFunction<Any?> {
    /**
     * Always returns null; used as the fallback value supplier.
     */
    public override operator fun invoke(): Any? {
        return null
    }
}
