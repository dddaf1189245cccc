/*
 * Registers GeoDistanceCalculator as the DistanceCalculator singleton and GidFactory as the
 * ResultFactory singleton.
 */
package talnolor

import org.koin.core.module.Module

class DependencyModule3 : (Module) -> Unit {

    override fun invoke(module: Module) {

        module.single<DistanceCalculator> {
            GeoDistanceCalculator()
        }

        module.single<ResultFactory> {
            GidFactory()
        }
    }
}
