/*
 * Picks its behaviour by kind. Kind 0 reports whether a list is non-empty, and kind 1 returns the
 * items of a tariff info box definition's content. Any other kind registers two singleton service
 * definitions, for RegisteredComponent and RegisteredDependency, under the root scope qualifier in
 * the given registry and returns Unit.
 */
package talnolor

import de.talnolor.tariff.TariffInfoBoxDefinition

class SwitchLambda4(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null or non-List argument fails the cast here instead of returning false.
                val collection = p1 as List<*>
                return !collection.isEmpty()
            }
            1 -> {
                val definition = p1 as TariffInfoBoxDefinition
                return definition.getTariffInfoBoxContent().getItems()
            }
            else -> {
                val module = p1 as InstanceRegistry
                val componentDefinition = RegisteredComponentDefinition()
                val scopeQualifier = ScopeDefaults.rootQualifier
                val singletonKind = DefinitionKind.Singleton
                val componentBean = ServiceDefinition(scopeQualifier, RegisteredComponent::class, null, componentDefinition, singletonKind)
                // Each definition gets its own SingleInstance factory before it is registered, and
                // the component is registered before the dependency.
                val componentFactory = SingleInstance(componentBean)
                module.register(componentFactory)
                val dependencyDefinition = RegisteredDependencyDefinition()
                val dependencyBean = ServiceDefinition(scopeQualifier, RegisteredDependency::class, null, dependencyDefinition, singletonKind)
                val dependencyFactory = SingleInstance(dependencyBean)
                module.register(dependencyFactory)
                return Unit
            }
        }
    }
}
