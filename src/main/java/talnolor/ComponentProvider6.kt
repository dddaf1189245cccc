/*
 * Each get call builds a fresh StatementFetcher from the factory-supplied component's context.
 */
package talnolor

class ComponentProvider6(

  val factory: DependencyProvider<Component>
) : Provider4<StatementFetcher> {

    override fun get(): StatementFetcher =
         StatementFetcher(factory.get().context)

}
