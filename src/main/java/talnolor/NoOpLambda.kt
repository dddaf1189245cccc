/*
 * A single shared function object that accepts an AnimationState2 and does nothing with it.
 */
package talnolor

object NoOpLambda : (AnimationState2) -> Unit {
    override fun invoke(p1: AnimationState2) {}
}
