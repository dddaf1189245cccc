/*
 * Writes its argument into the owner's pointerState after casting it to CoordinateSpace.
 */
package talnolor

class CoordinatesSetter(
    private val owner: ReorderState
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override operator fun invoke(p0: Any?) {
        owner.pointerState = p0 as CoordinateSpace
    }
}
