/*
 * Maps any Int, including zero or negative values, to null.
 */
package talnolor

class IntToNullLambda : Function1<Int, Nothing?> {
    override fun invoke(value: Int): Nothing? = null
}
