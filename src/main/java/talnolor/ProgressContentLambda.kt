/*
 * Content lambda that draws ProgressContent.Content with its stored settings. The only exception
 * is when the low two flag bits equal 0b0010 and composer.h() returns true; in that case it calls
 * composer.D() instead.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

class ProgressContentLambda(
    private val animated: Boolean,
    private val indeterminate: Boolean,
    private val style: SuspendPredicate,
    private val colors: ProgressColors,
    private val layout: MeasurePolicyFactory
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // For example, int 0b0010 with h() false still draws the content.
        if ((int and 0b0011) != 0b0010 || !composer.h()) {
            ProgressContent.Content(animated, indeterminate, style, null, colors, layout, 0f, 0f, composer, 100663296, 200)
        } else {
            composer.D()
        }
    }
}
