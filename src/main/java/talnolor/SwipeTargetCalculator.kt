/*
 * Zero-argument lambda that picks the page the state should settle on and passes it through
 * state.i. When state.k.a() is false it uses state.j(). Otherwise a page recorded in state.s takes
 * priority. Without one, the current offset state.k() is compared against a threshold.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class SwipeTargetCalculator(val state: lzc) : Lambda<Any?>(0), r36<Any?> {

    override fun invoke(): Any? {
        val targetPage: Int
        if (!state.k.a()) {
            targetPage = state.j()
        } else {
            // -1 means state.s holds no target page.
            if (state.s.f() != -1) {
                targetPage = state.s.f()
            } else if (Math.abs(state.k()) >= Math.abs(
                    Math.min(
                        state.q.o1(mzc.a),
                        state.n().toFloat() / 2.0f
                    ) / state.n().toFloat()
                )
            ) {
                // Offset passed the threshold: move one step in the swipe direction
                targetPage = if (state.F.getValue() as Boolean) state.e + 1 else state.e
            } else {
                targetPage = state.j()
            }
        }

        return state.i(targetPage)
    }

}
