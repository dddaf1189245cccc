/*
 * Function object whose kind selects the action: kind 0 calls Placeable.PlacementScope.e with the
 * scope argument, the target, 0 and 0; any other kind calls onUpdate on the target.
 */
package talnolor

class LambdaAction(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {

    public override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> Placeable.PlacementScope.e(
                (v as Placeable.PlacementScope),
                (target as Placeable),
                0,
                0
            )

            else -> (target as UpdateListener).onUpdate()
        }
        return Unit
    }

}
