/*
 * Registers four singleton bean definitions in an InstanceRegistry when it is invoked. Each one
 * follows the same three steps. First, a factory object is wrapped in a BeanDefinition with the
 * default scope and a null third argument. Second, a Definition of it is registered with the
 * module. Third, that definition is bound to one more type through TypeMappingRegistrar.
 */
package talnolor

class DependencyModule2 : (InstanceRegistry) -> Unit {
	override fun invoke(module: InstanceRegistry) {
		addValidityProvider(module)
		addCacheTimeProvider(module)
	}

	private fun addValidityProvider(module: InstanceRegistry) {
		val definition = ContextProvider()
		val beanDefinition = BeanDefinition(
			Qualifiers.defaultScope,
			Gateway::class,
			null,
			definition,
			Kind.Singleton
		)
		val factory = Definition(beanDefinition)
		module.register(factory)
		// This lets the Gateway singleton also be resolved as ValidityCheck.
		TypeMappingRegistrar.registerType(KoinDefinition(module, factory), ValidityCheck::class)
	}

	private fun addCacheTimeProvider(module: InstanceRegistry) {
		val definition = DefaultFactory()
		val beanDefinition = BeanDefinition(
			Qualifiers.defaultScope,
			TimeOffsetImpl::class,
			null,
			definition,
			Kind.Singleton
		)
		val factory = Definition(beanDefinition)
		module.register(factory)
		// Binds TimeOffsetImpl to TimeOffsetProvider. The two beans below follow the same steps
		// within this method.
		TypeMappingRegistrar.registerType(KoinDefinition(module, factory), TimeOffsetProvider::class)
		val timeProviderDefinition = ArrivalDepartureTimeProviderFactory()
		val timeProviderBean = BeanDefinition(
			Qualifiers.defaultScope,
			ArrivalDepartureTimeProvider::class,
			null,
			timeProviderDefinition,
			Kind.Singleton
		)
		val timeProviderFactory = Definition(timeProviderBean)
		module.register(timeProviderFactory)
		// The extra type mapped here is Resolver, not the bean's own ArrivalDepartureTimeProvider
		// class.
		TypeMappingRegistrar.registerType(KoinDefinition(module, timeProviderFactory), Resolver::class)
		val formatterDefinition = ArrivalDepartureFormatterFactory()
		val formatterBean = BeanDefinition(
			Qualifiers.defaultScope,
			ArrivalDepartureFormatter::class,
			null,
			formatterDefinition,
			Kind.Singleton
		)
		val formatterFactory = Definition(formatterBean)
		module.register(formatterFactory)
		TypeMappingRegistrar.registerType(KoinDefinition(module, formatterFactory), ArrivalDepartureFormatterImpl::class)
	}
}
