package talnolor

/**
 * Represents the resolved reference to the [GetterOwner]'s method
 * [GetterOwner.get]
 */
class ForwardingFunctionReference(private val receiver: GetterOwner) : UnaryFunction {
    /**
     * Passes p1 through unchanged and returns the receiver's result.
     */
    override fun invoke(p1: Any?): Any? {
        return receiver.get(p1)
    }
}
