package talnolor

/**
 * A supplier that supplies an object which is always null.
 */
class NullSupplier : () -> Any? {
    override fun invoke(): Any? {
        return null
    }

    companion object {
        /**
         * Shared single instance, since the supplier holds no state.
         */
        val instance = NullSupplier()
    }
}
