/*
 * One-argument function on a nullable placement scope that does nothing. The shared INSTANCE can
 * be passed wherever such a no-op is needed.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class IgnoreResultLambda3(arity: Int) : Lambda<Unit>(arity),
    UnaryFunction<PlacedItem.PlacementScope?, Unit> {
    override fun invoke(p1: PlacedItem.PlacementScope?) {
    }

    companion object {
        @JvmField
        val INSTANCE = IgnoreResultLambda3(1)
    }
}
