/*
 * A one-argument lambda that calls setFlag(false) on a node, but only when isFlagSet() reports the
 * flag as set.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object ClearFlagAction3 : Lambda<Unit>(1),
    UnaryFunction<AndroidOwner, Unit> {

    override operator fun invoke(node: AndroidOwner) {
        if (node.isFlagSet()) {
            node.setFlag(false)
        }
    }
}
