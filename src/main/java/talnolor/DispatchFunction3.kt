/*
 * Acts as a function whose behavior depends on kind: kind 0 returns the name of a
 * TariffInfoBoxDefinition's item, while any other kind registers service singletons in a Koin
 * Module and returns Unit.
 */
package talnolor

import de.talnolor.tariff.TariffInfoBoxDefinition
import org.koin.core.module.Module

class DispatchFunction3(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // The unchecked casts throw if the argument's type does not match the kind.
                val tariffInfoBoxDefinition = o as TariffInfoBoxDefinition
                return tariffInfoBoxDefinition.getItem().name
            }
            else -> {
                // Registers the three services as singletons of the module
                val module = o as Module
                module.single<TalnolorService>(definition = TalnolorServiceFactory())
                module.single<FidService>(definition = FidServiceDefinition())
                module.single<ZvpService>(definition = ZvpServiceDefinition())
                return Unit
            }
        }
    }
}
