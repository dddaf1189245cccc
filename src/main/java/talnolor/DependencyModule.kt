/*
 * Works as one of two functions, chosen by kind. Kind 0 reads the content of a tariff info box
 * from its definition. Any other kind registers two root-scope singleton definitions, for
 * RegisteredService and RegisteredRepository, in the given InstanceRegistry.
 */
package talnolor

import de.talnolor.tariff.TariffInfoBoxDefinition

class DependencyModule(val kind: Int): Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when(kind) {
            0 -> {
                return (p1 as TariffInfoBoxDefinition).infoBox.tariffInfoBoxContent
            }

            else -> {
                (p1 as InstanceRegistry).run {
                    val serviceDefinition = RegisteredServiceFactory()
                    val rootQualifier = ScopeRegistry.rootScopeQualifier
                    val singleton = Kind.Singleton
                    // The bean has no extra qualifier and uses the root scope qualifier with
                    // singleton kind.
                    val serviceBean = BeanDefinition(rootQualifier, RegisteredService::class, null, serviceDefinition, singleton)
                    val serviceFactory = SingleInstanceFactory(serviceBean)
                    // Each singleton factory is indexed under its primary type as soon as it is
                    // built.
                    indexPrimaryType(serviceFactory)
                    val repositoryDefinition = RegisteredRepositoryFactory()
                    val repositoryBean = BeanDefinition(rootQualifier, RegisteredRepository::class, null, repositoryDefinition, singleton)
                    val repositoryFactory = SingleInstanceFactory(repositoryBean)
                    indexPrimaryType(repositoryFactory)
                }
                // Registration is only a side effect, so this branch yields Unit.
                return Unit
            }
        }
    }
}
