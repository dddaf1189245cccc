/*
 * Composable content that draws a TimePickerView with the captured modifier, colors, shape,
 * typography, size and content color. The changed argument is not read, and the captured flags go
 * through updateChangedFlags with their lowest bit set.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class PickerContentLambda(
    val modifier: Modifier,
    val colorA: ColorSpec,
    val colorB: ColorSpec,
    val colorC: ColorSpec,
    val shape: ShapeSpec,
    val typography: TypographySpec,
    val size: Float,
    val contentColor: ColorSpec,
    val flags: Int
    ) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {

        TimePickerView(modifier, colorA, colorB, colorC, shape, typography, size, contentColor, composer, updateChangedFlags(flags or 1))
    }
}
