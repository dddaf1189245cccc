package talnolor

/**
 * Sets the boolean value of the visibility state.
 */
internal class BooleanStateSetter2(
    private val state: VisibilityState2,
) : (Boolean) -> Unit {
    /**
     * This callback writes isEnabled directly, even when the value is unchanged.
     */
    override fun invoke(enabled: Boolean) {
        state.isEnabled.value = enabled
    }
}
