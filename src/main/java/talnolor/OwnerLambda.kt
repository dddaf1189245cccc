/*
 * Supplies the held product fragment as the owner on each call.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class OwnerLambda(
    private val owner: ProductFragment
) : Lambda<Any>(0), NoArgFunction<Any> {
    override operator fun invoke(): Any =
        owner
}
