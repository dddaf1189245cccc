/*
 * Composable content that either skips or builds an inset-aware padded modifier, remembers one
 * marker object, and hands both, with the colours and callbacks, to ContentLayout.Content.
 */
package talnolor

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlin.jvm.internal.Lambda

class ContentLambda2(
    val scrollState: SidedInsets,
    val height: Float,
    val details: ColorQuintuple,
    val onConfirm: ComposableFunction,
    val colors: TextStyleHolder,
    val onBack: ComposableFunction,
    val onClose: ComposableFunction
): Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Nothing changed since the last composition
        if ((p2 and 3) == 2 && p1.skipping) {
            // Skipping jumps past this group so the output from the previous composition stays in
            // place.
            p1.skipToGroupEnd()
        } else {
            // The composed inset modifier and layer come first, then padding adds height above and
            // below the content.
            val modifier = Modifier
                .composed(InspectorInfoDefaults.noInfo, waj(scrollState))
                .withDefaultLayer()
                .padding(vertical = height)
            // Keep the same box instance across recompositions
            val changed = p1.changed(null)
            var box = p1.rememberedValue()
            // Composer.Empty marks a slot that was never written, so the first composition always
            // creates the object; after that it is replaced only when changed reports true.
            if (changed || box === Composer.Empty) {
                box = au()
                p1.updateRememberedValue(box)
            }
            // The remembered value is cast because rememberedValue returns an untyped slot.
            ContentLayout.Content(
                modifier,
                box as ObjectMarker,
                details.detailsColor,
                details.inputColor,
                details.buttonColor,
                onConfirm,
                colors,
                Arrangement.e,
                Arrangement.a,
                onBack,
                onClose,
                p1,
                113246208,
                3126
            )
        }
    }
}
