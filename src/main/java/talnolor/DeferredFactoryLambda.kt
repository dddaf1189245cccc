package talnolor

/**
 * [Lambda] to defer the creation of factory results.
 */
class DeferredFactoryLambda(private val factory: Orientation) : NoArgFunction {
    /**
     * Each call creates a new FactoryResult around the same factory.
     */
    override fun invoke(): FactoryResult {
        return FactoryResult(factory)
    }
}
