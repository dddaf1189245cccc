/*
 * Stores the arguments of one ClockTextComposables.Content call so that call can be repeated later
 * with any Composer.
 */
package talnolor

import androidx.compose.runtime.Composer

internal class ClockTextContent(
    private val value: Int,
    private val first: Long,
    private val second: Long,
    private val startSlot: ComposableContent,
    private val middleSlot: ComposableContent,
    private val endSlot: ComposableContent,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Whatever changedFlags holds, the flags passed on always have their lowest bit set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Restarts with the captured flags; the incoming ones are not used
        val a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags or 1)
        // Only the composer comes from invoke; every other value is the one captured at
        // construction.
        ClockTextComposables.Content(this.value, this.first, this.second, this.startSlot, this.middleSlot, this.endSlot, composer, a)
    }
}
