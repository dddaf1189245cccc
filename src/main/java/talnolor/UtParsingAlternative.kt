/*
 * Format-builder step that adds the literal "UT"; INSTANCE is one shared copy, which holds no
 * state.
 */
package talnolor

class UtParsingAlternative : (FormatBuilder.WithComponents) -> Unit {
    override fun invoke(it: FormatBuilder.WithComponents) {
        it.literal("UT")
    }

    companion object {
        val INSTANCE = UtParsingAlternative()
    }
}
