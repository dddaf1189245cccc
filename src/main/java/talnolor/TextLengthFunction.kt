/*
 * Chooses its result by kind. Kind 0 returns the text length of a ConfigBlock2, and any other kind
 * casts the value to SemanticsScope, throwing on mismatch, and returns Unit.
 */
package talnolor

class TextLengthFunction(val kind: Int) : UnaryFunction<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                return (value as ConfigBlock2).text.length
            }

            else -> {
                value as SemanticsScope
                return Unit
            }
        }
    }
}
