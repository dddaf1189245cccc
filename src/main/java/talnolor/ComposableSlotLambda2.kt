/*
 * When invoked with a Composer, draws StyledContent.Content with the captured modifier, colours,
 * font size, font family and font weight.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

public class ComposableSlotLambda2(
    private val modifier: Modifier,
    private val backgroundColor: Long,
    private val color: Long,
    private val fontSize: Float,
    private val fontFamily: FontFamilyStyle,
    private val fontWeight: ComposableFunction,
    changedFlags: Int,
) : Lambda<Unit>(2), TwoArgFunction<Composer, Int, Unit> {

    override fun invoke(b: Composer, int: Int) {
        // The changed flags passed on are mixed by BitMixer from the fixed value 199681; 199681 or
        // 0 is still 199681.
        val v = BitMixer.mixBits(199681 or 0)
        StyledContent.Content(
            modifier,
            backgroundColor,
            color,
            fontSize,
            fontFamily,
            fontWeight,
            b,
            v,
        )
    }
}
