/*
 * Calls the owner lambda and returns its result as a ViewModelStoreOwner.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ViewModelOwnerLambda(
    private val ownerLambda: OwnerLambda
) : Lambda<Any>(0), NoArgFunction<Any> {
    override operator fun invoke(): Any =
        ownerLambda() as ViewModelStoreOwner

}
