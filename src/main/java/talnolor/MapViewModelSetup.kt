/*
 * Applies each behaviour the loader returns to the model in order, then marks its setup complete.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel

class MapViewModelSetup(
    private val behavioursLoader: MapBehavioursLoader,
    private val model: MapViewModel
) {

    suspend operator fun invoke() {
        behavioursLoader().forEach { behaviour ->
            behaviour.apply(model)
        }

        model.setupComplete = true
    }
}
