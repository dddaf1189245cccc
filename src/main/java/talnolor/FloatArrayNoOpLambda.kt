/*
 * Accepts a Matrix4, reads its elements and returns nothing; one shared instance.
 */
package talnolor

class FloatArrayNoOpLambda : UnaryFunction<Matrix4, Unit> {
    override fun invoke(p1: Matrix4) {
        p1.elements

    }

    companion object {
        val instance = FloatArrayNoOpLambda()
    }
}
