/*
 * Function object whose inputType picks the behaviour: 0 returns Unit, and any other value tests
 * that a String is non-empty.
 */
package talnolor

class ValidationFunction(val inputType: Int) : UnaryFunction {
    override fun invoke(p1: Any?): Any? {
        when (inputType) {
            0 -> {
                return Unit
            }

            else -> {
                // Any input other than a String throws ClassCastException; an empty string gives
                // false.
                val text = p1 as String
                return text.length > 0
            }
        }
    }
}
