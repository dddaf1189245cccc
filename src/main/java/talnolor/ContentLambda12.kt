/*
 * Captures every argument of a ComposeLayouts.composeScaffold call plus two flag words, and on
 * invoke passes them back with the supplied composer.
 */
package talnolor

import kotlin.jvm.internal.Lambda

// Re-invokes the composable with the captured arguments when its scope restarts.
class ContentLambda12(
    @JvmField val value: () -> Unit,
    @JvmField val name: ComposableLambda2,
    @JvmField val conditionField: androidx.compose.ui.d,
    @JvmField val iconContentField: ComposableLambda2,
    @JvmField val actionField: MeasurePolicyFactory,
    @JvmField val dropdownItemsField: Float,
    @JvmField val leadingRequirement: ShapeSpec,
    @JvmField val headlineDisplayConfig: DisplayConfig,
    @JvmField val trailingRequirement: ComposableLambda2,
    @JvmField val startRuntimeFlags: Int,
    @JvmField val endRuntimeFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Sets bit 0 of the start flags before mixing, so the rerun call always gets it; the
        // incoming changed value is not used.
        val iMixBits2 = BitMixer.mixBits(startRuntimeFlags or 1)
        ComposeLayouts.composeScaffold(value, name, conditionField, iconContentField, actionField, dropdownItemsField, leadingRequirement, headlineDisplayConfig, trailingRequirement, composer, iMixBits2, endRuntimeFlags)
    }
}
