/*
 * Callback that stores each Placeable it receives into the shared result reference, replacing any
 * earlier one.
 */
package talnolor

import kotlin.Unit
import kotlin.jvm.internal.Ref

class ResultCaptureLambda2(
    val result: Ref.ObjectRef<Placeable>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val placeable = p1 as Placeable
        result.element = placeable
    }
}
