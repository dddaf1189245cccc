/*
 * One function type with two unrelated jobs; the selector is fixed at construction, so each
 * instance always takes the same branch.
 */
package talnolor

import de.talnolor.tariff.TariffEntry
import org.koin.core.module.Module
import org.koin.dsl.bind

// Selector 0 maps a tariff entry to its value, any other selector declares the singletons of a Koin module
class ModuleLambda(private val selector: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (selector) {
            0 -> {
                // A selector-0 instance given anything other than a TariffEntry fails here with a
                // ClassCastException.
                val entry = o as TariffEntry
                return entry.details().label()
            }
            else -> {
                val module = o as Module
                module.single<SingletonComponent>(definition = SingletonComponentDefinition())
                module.single<SingletonManager>(definition = SingletonManagerDefinition())
                module.single<SingletonProvider>(definition = SingletonProviderDefinition())
                // Registered under the implementation type and also bound to BoundComponent, so a
                // lookup by either type gets the same singleton.
                module.single<BoundComponentImpl>(definition = ModuleDefinitions.BoundComponentDefinition()).bind<BoundComponent>()
                return Unit
            }
        }
    }
}
