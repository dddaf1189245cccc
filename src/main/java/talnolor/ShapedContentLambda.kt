/*
 * Function object that calls TextComposables.ShapedContent with its stored color, shape, content
 * and flags.
 */
package talnolor

import kotlin.Unit

import androidx.compose.runtime.Composer

class ShapedContentLambda(
    val backgroundColor: Long,
    val shape: TextStyleHolder,
    val content: Function2<Composer, Int, Unit>,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // The incoming i is ignored, and the stored flags get 0x1 ORed in.
        TextComposables.ShapedContent(backgroundColor, shape, content, composer, updateChangedFlags(changed or 0x1))
    }
}
