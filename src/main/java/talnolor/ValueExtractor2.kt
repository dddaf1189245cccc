package talnolor

/**
 * UnaryFunction para extrair o valor (value) de um ValueHolder4
 */
class ValueExtractor2 : UnaryFunction<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Throws ClassCastException unless the input is a ValueHolder4.
        val instance = input as ValueHolder4
        return instance.value
    }
}
