/*
 * Stateless function that ignores its argument and returns FlowFactories.createSpring().
 */
package talnolor

object ZeroLambda : UnaryFunction {
    override fun invoke(it: Any?): Any? {
        return FlowFactories.createSpring()
    }
}
