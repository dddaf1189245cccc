/*
 * Calls ComposeViewHost.attachComposeView again with the captured content, colors, typography and
 * flags each time this callback runs.
 */
package talnolor

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

class ContentLambda40(private val content: () -> Unit, private val colors: DisplayConfig, private val typography: ComposableFunction, private val flags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the captured flags, so flags 6 arrive as 7; the changed argument
        // is not used.
        val updatedFlags = ChangedFlags.update(flags or 1)
        ComposeViewHost.attachComposeView(content, colors, typography, composer, updatedFlags)
    }
}
