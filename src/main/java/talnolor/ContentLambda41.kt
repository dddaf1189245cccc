/*
 * Composable lambda that takes a modifier, a composer and a change mask, and lays out a surface in
 * the stored colors. It remembers a size callback keyed on source and style and attaches it to the
 * modifier through a composed observer. The surface's content is a remembered lambda built from
 * the count, the slots and the config.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.NoInspectorInfo
import kotlin.jvm.internal.Lambda

internal class ContentLambda41(
    private val source: ContentSource,
    private val style: ContentStyle,
    private val color: Color,
    private val contentColor: Color,
    private val count: Int,
    private val slotA: ComposableFunction,
    private val slotB: ComposableFunction,
    private val slotC: ComposableFunction,
    private val slotD: ComposableFunction,
    private val slotE: ComposableFunction,
    private val modifierState: ContentConfig,
    ) :
    Lambda<Unit>(3),
    Function3<Modifier, Composer, Int, Unit> {

    override fun invoke(p1: Modifier, p2: Composer, p3: Int) {
        var changed = p3
        // When bits 1 and 2 are both clear, the caller has not said whether p1 changed. The
        // composer is asked, and the mask gets 4 if p1 changed or 2 if it did not.
        if (changed and 6 == 0) {
            changed = changed or if (p2.changed(p1)) 4 else 2
        }
        // Example: p3 = 16 with an unchanged modifier gives 18, and 18 and 0x13 is 18, so the
        // second argument is false.
        if (p2.shouldExecute(changed and 1, changed and 0x13 != 18)) {
            // The non-short-circuit or runs both changed calls on every pass. The callback is
            // rebuilt when either key differs or when nothing has been stored yet.
            val keysChanged = p2.changed(source) or p2.changed(style)
            var sizeCallback = p2.rememberedValue()
            if (keysChanged || sizeCallback === Composer.Empty) {
                sizeCallback = SizeChangedCallback(source, style)
                p2.updateRememberedValue(sizeCallback)
            }
            val contentModifier = p1.composed(NoInspectorInfo, SizeObserverFactory(sizeCallback as Function1<*, *>))
            val content = rememberComposableLambda(
                1772955108,
                SurfaceContent(count, slotA, slotB, slotC, source, slotD, slotE, modifierState),
                p2
            )
            ContentSurface(contentModifier, null, color, contentColor, 0.0f, content, p2, 1572864, 50)
        } else {
            p2.skipToGroupEnd()
        }
    }
}
