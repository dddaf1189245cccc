/*
 * Reads a context value on each event and calls onChange only when that value differs from the
 * last one seen. Equality follows onChange.
 */
package talnolor

class ValueChangeObserver(
    private val onChange: UnaryFunction<ContextValue?,Unit>
) : ModifierNodeListener{
    override fun hashCode(): Int {
        return onChange.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueChangeObserver) return false
        // Compares by reference, so observers that wrap distinct but equivalent lambdas are not
        // equal.
        return other.onChange === onChange
    }

    /**
     * Starts as null, so a first event whose value is null does not call onChange.
     */
    private var lastValue : ContextValue? = null

    override fun onEvent(event: EffectReceiver) {
        val current = event.get(ContextKeys.contextKey)
        if (current != lastValue) {
            lastValue = current
            onChange(current)
        }
    }
}
