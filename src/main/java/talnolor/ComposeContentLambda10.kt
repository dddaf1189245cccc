/*
 * Bundles the arguments for one Content call into a Composer-taking function, so Content can be
 * called again with the same stored values.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ComposeContentLambda10(
    private val viewState: ViewState,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val style: ColorPalette,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. The stored changedFlags, with its lowest bit
        // forced on, goes through BitMixer.mixBits.
        Content(viewState,onClick,modifier,enabled,style,composer, BitMixer.mixBits(this.changedFlags or 1))
    }
}
