package talnolor

/**
 * UnaryFunction para extrair o valor (value) de um TabHostTab
 */
class ValueExtractor2 : UnaryFunction<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // Throws ClassCastException unless the input is a TabHostTab.
        val instance = input as TabHostTab
        return instance.value
    }
}
