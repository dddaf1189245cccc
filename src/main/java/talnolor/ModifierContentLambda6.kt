/*
 * Holds a painter, a modifier and a packed value, and hands them to
 * FareCardBackground.drawBackground when invoked in composition.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ModifierContentLambda6(val content: BackgroundPainter, val modifier: Modifier, val packedValue: Long) {
    @Composable
    operator fun invoke() = FareCardBackground.drawBackground(content, modifier, packedValue)
}
