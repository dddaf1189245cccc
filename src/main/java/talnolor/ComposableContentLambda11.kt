/*
 * Packages a button surface call as a function of a composer and an int, so it can run later with
 * the stored content, modifier, enabled flag, state and options.
 */
package talnolor

import androidx.compose.ui.d

class ComposableContentLambda11(
    private val content: () -> Unit,
    private val modifier: d,
    private val enabled: Boolean,
    private val state: ButtonState,
    private val options: ButtonOptions,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, flags: Int) {
        // The flags argument goes unused; changedFlags gets its lowest bit set before wce.a, while
        // defaultFlags passes through unchanged.
        IconButton.ButtonSurface(
            this.content,
            this.modifier,
            this.enabled,
            this.state,
            this.options,
            composer,
            wce.a(this.changedFlags or 1),
            this.defaultFlags
        )
    }
}
