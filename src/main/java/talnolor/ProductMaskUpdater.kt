/*
 * Writes a new product bit mask into the station view model's state.
 */
package talnolor

import de.talnolor.model.BitFlags

class ProductMaskUpdater(val stateStore: StationViewModel) : UnaryFunction<BitFlags, Unit> {

    override fun invoke(productMask: BitFlags) {
        // The current request is cast, passed through adjustRequest, then copied with only
        // products replaced.
        stateStore.updateState(
            StationViewModel.adjustRequest(stateStore.currentState().value as JourneyRequestConfig)
                .copy(products = productMask)
        )
    }
}
