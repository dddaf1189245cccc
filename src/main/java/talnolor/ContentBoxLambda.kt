/*
 * Holds a width and height in dp plus a content lambda, and when invoked with a Composer renders
 * ContentBox from those captured values.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class ContentBoxLambda(val widthDp: Float, val heightDp: Float, val content: ComposableLambda2, changed: Int) : Lambda<Unit>(2), TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        ContentBox(
            widthDp,
            heightDp,
            content,
            p1,
            // constant change flags forwarded to the content box
            BitMixer.mixBits(439),
        )
    }
}
