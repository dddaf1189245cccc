/*
 * Restart lambda for a composable: it holds the arguments of one call and replays them with
 * whatever Composer it is handed.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Re-invokes the wrapped composable with the captured arguments on recomposition.
class ForwardingContentLambda(private val modifier: Modifier, private val visible: Boolean, private val enabled: Boolean, private val colors: ColorSchemeValues, private val style: SurfaceStyle, private val layout: LayoutSpec, private val measurePolicyFactory: MeasurePolicyFactory, private val flags: Int): (Composer, Int) -> Unit {
    override operator fun invoke(c: Composer, changed: Int) {
        // The incoming changed value is ignored; the captured flags get their lowest bit set and
        // go through updateChangedFlags before the call.
        androidx.compose.material3.a.b(modifier, visible, enabled, colors, style, layout, measurePolicyFactory, c, updateChangedFlags(flags or 1))
    }
}
