/*
 * Each get builds a new ComponentModule from the dependency of the component that the wrapped
 * provider returns at that moment.
 */
package talnolor

class ComponentProvider4(private val componentSource: Provider<ServiceComponent>) : Provider2<ComponentModule> {
    override fun get(): ComponentModule {
        val component = componentSource.get()
        return ComponentModule(component.dependency)
    }
}
