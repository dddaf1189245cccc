package talnolor

/**
 * Stateless lambda that clears the enabled flag of the host's controller.
 */
internal class ResetFlagLambda : UnaryFunction<ViewHost, Unit> {
    override fun invoke(p1: ViewHost) {
        p1.controller.enabled = false
    }

    companion object {
        /**
         * One shared instance is enough because the lambda holds no state.
         */
        @JvmField
        val resetInstance = ResetFlagLambda()
    }
}
