/*
 * Stores a renderer with its captured arguments and renders again on each invoke.
 */
package talnolor

// Restart lambda that re-invokes the renderer with the captured arguments.
internal class ComposableUpdateLambda(
    private val renderer: ComposableFunction,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
    private val arg6: Int?,
    private val arg7: Any?,
    private val changedBits: Int
) : Function2<uy1, Int, Unit> {
    override fun invoke(p1: uy1, p2: Int) {
        // The int argument is ignored; changedBits goes through wce.a, and the lowest bit of that
        // result is always set before it is passed on.
        renderer.render(
            arg1, arg2, arg3, arg4, arg5, arg6, arg7, p1, wce.a(changedBits) or 1
        )
    }
}
