/*
 * Resolves each request by calling create with the given context, and keeps no resolved value
 * here.
 */
package talnolor

internal class ContextBoundValue<T>(definition: BeanDefinition) : BaseBinding<T>(definition) {

    override fun resolve(context: QueryLogTag): T = create(context)
}
