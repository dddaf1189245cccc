/*
 * Holds the captured arguments of a SectionContent call so it can run again. invoke takes the
 * Composer and an int, ignores the int, and calls SectionContent with the stored values.
 */
package talnolor

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

class SectionContentLambda2(
    val listState: ContentListState,
    val enabled: Boolean,
    val scrollState: NoArgFunction<Unit>,
    val modifier: MeasurePolicyFactory,
    val colors: androidx.compose.ui.d.a,
    val expanded: Boolean,
    val style: LongValueHolder,
    val content: BorderStroke,
    val onClick: ComposableFunction,
    val onDismiss: ComposableFunction,
    val flags: Int,
) : Lambda(2), TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Bit 1 is set on the stored flags before they pass through updateChangedFlags.
        SectionContent(listState, enabled, scrollState, modifier, colors, expanded, style, content, onClick, onDismiss, composer, updateChangedFlags(flags or 1))
        return Unit
    }
}
