/*
 * Registers five singletons in the root scope with the given builder, each pairing a type with the
 * factory that creates it: TripFilter, AppService, TripLocationChecker, AppClient and
 * InstructionProcessor. Because the class implements Function1<ModuleBuilder, Unit>, an instance
 * can be passed wherever a (ModuleBuilder) -> Unit block is expected. Only the TripLocationChecker
 * definition is also bound to LocationChecker.
 */
package talnolor

class AppDiModule : Function1<ModuleBuilder, Unit> {
    override operator fun invoke(builder: ModuleBuilder) {
        builder.register(
            SingletonFactory(
                BeanDefinition(
                    ScopeRegistry.rootQualifier,
                    TripFilter::class,
                    null,
                    ModuleFactory(),
                    DefinitionKind.Singleton,
                ),
            ),
        )
        builder.register(
            SingletonFactory(
                BeanDefinition(
                    ScopeRegistry.rootQualifier,
                    AppService::class,
                    null,
                    ServiceFactory(),
                    DefinitionKind.Singleton,
                ),
            ),
        )
        // The definition is held in a variable so the very same factory object is first registered
        // and then handed to the binding below.
        val checkerFactory = SingletonFactory(
            BeanDefinition(
                ScopeRegistry.rootQualifier,
                TripLocationChecker::class,
                null,
                TripLocationCheckerFactory(),
                DefinitionKind.Singleton,
            ),
        )
        builder.register(checkerFactory)
        DefinitionBinding(builder, checkerFactory)
            .boundTypes(LocationChecker::class)
        builder.register(
            SingletonFactory(
                BeanDefinition(
                    ScopeRegistry.rootQualifier,
                    AppClient::class,
                    null,
                    ClientFactory(),
                    DefinitionKind.Singleton,
                ),
            ),
        )
        builder.register(
            SingletonFactory(
                BeanDefinition(
                    ScopeRegistry.rootQualifier,
                    InstructionProcessor::class,
                    null,
                    InstructionProcessorFactory(),
                    DefinitionKind.Singleton,
                ),
            ),
        )
    }
}
