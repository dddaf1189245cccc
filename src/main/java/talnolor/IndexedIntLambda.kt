/*
 * Returns the list's third element, cast to Int, on each call.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class IndexedIntLambda(
    private val values: List<Any?>
) : Lambda<Any>(0), NoArgFunction<Any> {
    override operator fun invoke(): Any =
        values[2] as Int
}
