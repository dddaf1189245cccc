/*
 * Provides state.value as the local content colour, then runs content wrapped in a
 * TintedContentLambda with tint. The wrapper is remembered under a fixed key.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

internal class SurfaceContentLambda3(
    val state: ValueHolder2<Color3>,
    val tint: Tint,
    val content: TriFunction<ComposeModifierSource, Composer, Int, Unit>
) : TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, hash: Int) {
        // shouldExecute gets bit 0 of hash and whether the low two bits differ from 2; when it
        // returns false, the group is jumped over and the previous output is kept.
        if (composer.shouldExecute(hash and 1, (hash and 3) != 2)) {
            Lazies.provide(
                values = ColorLocals.localContentColor.provides(
                    state.value
                ),
                content = ComposableLambdas.rememberLambda(
                    -1699085201,
                    TintedContentLambda(tint, content),
                    composer
                ),
                composer = composer,
                changed = 56
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
