/*
 * Picks one of two actions by id: id 0 writes a computed float to a FloatHolder, any other id
 * cancels a TimeoutJob with null.
 */
package talnolor

internal  class ActionLambda3(
    private val id: Int,
    private val target: Any?
)  :  Function1<Any?, Unit> {
    public override operator fun invoke(arg: Any?) {
        when (id) {
            0 -> {
                val it = arg as CoordinateSpace
                // The float from the position's low 32 bits gets the truncated integer half of the
                // size's low 32 bits added, so 101 adds 50.
                val f: Float = Float.fromBits((positionInRoot(it) and 0xffffffffL).toInt()) +
                    (it.packedSize() and 0xffffffffL).toInt() / 2
                (target as FloatHolder).setFloat(f)
            }
            else -> {
                (target as TimeoutJob).cancel(null)
            }
        }
    }
}
