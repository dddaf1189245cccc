package talnolor

/**
 * Always passes the fixed "IndexedData" label to the given function.
 */
class IndexedDataEmitter : UnaryFunction {
    override fun invoke(value: Any?): Any? {
        val emit = value as UnaryFunction
        emit.invoke("IndexedData")
        return Unit
    }
}
