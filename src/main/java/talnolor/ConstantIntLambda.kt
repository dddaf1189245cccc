/*
 * One-argument function that returns the constructor's value for every index.
 */
package talnolor

import kotlin.jvm.internal.Lambda

private class ConstantIntLambda(private val value: Int) :
    Lambda<Int>(1), UnaryFunction<Int, Int> {
    override fun invoke(index: Int): Int {
        return value
    }
}
