/*
 * Returns a new EmptyState on each call, only casting its FactoryContext argument.
 */
package talnolor

class EmptyStateFactory : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        p1 as FactoryContext
        return EmptyState()
    }
}
