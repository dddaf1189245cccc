/*
 * Builds a new ContextServiceFactory each time it is invoked.
 */
package talnolor

internal class FactoryProvider : Function0<ContextServiceFactory> {

    override fun invoke(): ContextServiceFactory = ContextServiceFactory()
}
