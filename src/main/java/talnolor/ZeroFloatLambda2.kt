/*
 * Singleton function object that always returns 0f wherever a () -> Float is expected.
 */
package talnolor

object ZeroFloatLambda : () -> Float {
    override fun invoke(): Float = 0f
}
