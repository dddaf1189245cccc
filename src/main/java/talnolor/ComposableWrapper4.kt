/*
 * Restart lambda that reruns ActionButton with the captured arguments when Compose invokes it
 * again with a composer.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

public class ComposableWrapper4(
    public val onClick: () -> Unit,
    public val modifier: Modifier,
    public val enabled: Boolean,
    public val colors: ButtonColorSpec,
    public val shape: ButtonShapeSpec,
    public val textStyle: ComposeState,
    public val content: Function3<ButtonScope, Composer, Int, Unit>,
    public val flags: Int,
    public val flagsExtra: Int

) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Setting bit 0 of the changed flags forces ActionButton to recompose rather than skip;
        // flagsExtra is passed unchanged.
        ActionButton(onClick, modifier, enabled, colors, shape, textStyle, content, composer, updateChangedFlags(flags or 0b1), flagsExtra)
    }
}
