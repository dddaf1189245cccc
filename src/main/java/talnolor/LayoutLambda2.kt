/*
 * Two-argument callback that draws LoadingSpacer with the stored modifier and default, taking the
 * composer from the first argument and passing changed with its low bit set.
 */
package talnolor

import kotlin.Unit


import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class LayoutLambda2(
    val modifier: Modifier,
    val changed: Int,
    val default: Int,
) : Lambda<Any?>(2), TwoArgFunction {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        LoadingIndicator.LoadingSpacer(BitMixer.mixBits(changed or 1), default, modifier, composer)
        return Unit
    }
}
