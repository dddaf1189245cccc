/*
 * Registers the app's dependency definitions into the module builder it is invoked with. Every
 * definition is built the same way: a DependencyDefinition holding the root scope qualifier, the
 * concrete class, a null third argument, a factory object and the singleton kind, wrapped in
 * SingleInstance and passed to module.register. For a few definitions the wrapper is kept in a
 * variable so that KoinDefinition can add an extra lookup type after registration.
 */
package talnolor

class AppModule : Function1<ModuleBuilder, Unit> {
    override fun invoke(module: ModuleBuilder) {
        // Both values are read once and reused by every definition below, so changing either one
        // changes the scope or kind of all registrations at once.
        val qualifier = ScopeRegistry.rootScopeQualifier
        val kind = Kind.Singleton

        val factoryName = SingleInstance(DependencyDefinition(qualifier, DefaultArrivalDepartureTimeProvider::class, null, AppModuleDefinitions.TimeProviderFactory(), kind))
        module.register(factoryName)
        // registerType runs after register on the same wrapper, adding
        // ArrivalDepartureTimeProvider as a further type under which this definition can be
        // resolved.
        KoinDefinition(module, factoryName).registerType(ArrivalDepartureTimeProvider::class)

        val formatterT = SingleInstance(DependencyDefinition(qualifier, DefaultTextFormatter::class, null, AppModuleDefinitions.TextFormatterFactory(), kind))
        module.register(formatterT)
        KoinDefinition(module, formatterT).registerType(TextFormatter::class)

        module.register(SingleInstance(DependencyDefinition(qualifier, SessionStore::class, null, SessionStoreFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, AlertsDataSource::class, null, AlertsDataSourceFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, DeparturesDataSource::class, null, DeparturesDataSourceFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, RemindersDataSource::class, null, RemindersDataSourceFactory(), kind)))

        // Kept in a variable like the bound definitions, but no extra type is added, so it is
        // registered only under TransportModeTitleBuilder.
        val transportModeTitleBuilderT = SingleInstance(DependencyDefinition(qualifier, TransportModeTitleBuilder::class, null, TransportModeTitleBuilderFactory(), kind))
        module.register(transportModeTitleBuilderT)

        val instructionTextT = SingleInstance(DependencyDefinition(qualifier, InstructionTextFormatter::class, null, AppModuleDefinitions.InstructionFormatterFactory(), kind))
        module.register(instructionTextT)
        KoinDefinition(module, instructionTextT).registerType(InstructionFormatter::class)

        module.register(SingleInstance(DependencyDefinition(qualifier, ConnectionCache::class, null, ConnectionCacheFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, AlertsRepository::class, null, AlertsRepositoryFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, DeparturesRepository::class, null, DeparturesRepositoryFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, RemindersRepository::class, null, RepositoryFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, TransportModeClient::class, null, ClientFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, InstructionBuilder::class, null, InstructionBuilderFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, ConnectionLoader::class, null, ConnectionLoaderFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, LocationCache::class, null, LocationCacheFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, InfoService::class, null, SingleServiceFactory(), kind)))
        // SettingsStoreFactory is the only factory here constructed with an argument.
        module.register(SingleInstance(DependencyDefinition(qualifier, SettingsStore::class, null, SettingsStoreFactory(0), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, UserProfileStore::class, null, UserProfileStoreFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, ConnectionHistory::class, null, ConnectionHistoryFactory(), kind)))
        module.register(SingleInstance(DependencyDefinition(qualifier, PushRegistration::class, null, PushRegistrationFactory(), kind)))
    }
}
