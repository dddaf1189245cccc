package talnolor

import kotlin.Unit

internal class ToggleFlagAction(
    private val owner: BackPressCallback,
    private val value: Boolean
) : () -> Unit {
    override fun invoke() {
        // Sets the callback's enabled flag to the fixed value given at construction.
        owner.isEnabled = value
    }
}
