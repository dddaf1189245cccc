/*
 * Captures a dial, its state and flags, and calls ComposableUtils.rotatingDial with them again;
 * bit 0x1 is set on flags before ChangedFlags.update.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ContentLambda36(
    val state: RotatingDial, val params: DialState, val flags: Int
) : Lambda<Unit>(2),
    TwoArgFunction<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        ComposableUtils.rotatingDial(
            state,
            params,
            composer,
            ChangedFlags.update(flags or 0x1)
        )
    }
}
