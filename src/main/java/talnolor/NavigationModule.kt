/*
 * Registers four singleton definitions in the given registry under the root scope qualifier, keyed
 * by GeoDistanceCalculator2, StringLoader, CallHandler and PendingIntentSource. The string loader
 * definition gets the trip reconstructor from the constructor, and the pending-intent definition
 * gets the notification provider. The other two take no arguments. Each binding follows the same
 * steps: build a definition, wrap it in Telephony with its type key and DefinitionKind.Singleton,
 * wrap that in SingleFactory, and register it.
 */
package talnolor

import de.talnolor.android.navigation.NavigationConnectorImpl

class NavigationModule(private val navigationConnector: NavigationConnectorImpl.TripReconstructor, private val navigationListener: NavigationConnectorImpl.NotificationPendingIntentProvider) : UnaryFunction<InstanceRegistry, Unit> {
    override fun invoke(module: InstanceRegistry) {
        val single1 = GeoDistanceCalculatorDefinition()
        module.register(
            SingleFactory(
                Telephony(
                    RootScope.qualifier,
                    GeoDistanceCalculator2::class,
                    null,
                    single1,
                    DefinitionKind.Singleton
                )
            ))

        val single2 = StringLoaderDefinition(navigationConnector)
        module.register(
            SingleFactory(
                Telephony(
                    RootScope.qualifier,
                    StringLoader::class,
                    null,
                    single2,
                    DefinitionKind.Singleton
                )
            ))

        val single3 = DependencyFactory2()
        module.register(
            SingleFactory(
                Telephony(
                    RootScope.qualifier,
                    CallHandler::class,
                    null,
                    single3,
                    DefinitionKind.Singleton
                )
            ))

        val single4 = PendingIntentSourceDefinition(navigationListener)
        module.register(
            SingleFactory(
                Telephony(
                    RootScope.qualifier,
                    PendingIntentSource::class,
                    null,
                    single4,
                    DefinitionKind.Singleton
                )
            ))
    }
}
