/*
 * Puts the display name of each non-null destination into the view model's UI state. Null values
 * leave the state unchanged.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

/**
 * 更改终点
 */
class DestinationStateCollector(private val from: LiveNavigationViewModel) : FlowCollector<OriginDestination?> {

    override suspend fun emit(value: OriginDestination?) {
        if (value != null) {
            /**ViewMode State*/
            val viewModeState = from.uiState
            while (true) {
                /**旧值*/
                val currentItem = viewModeState.value
                val destName = value.displayName()
                /**新值*/
                val observed = currentItem.copy(
                    destinationName = DynamicText(destName)
                )
                // If another writer changed the state after it was read, the compare fails and the
                // loop retries on the fresh value, so no update is lost.
                if (viewModeState.compareAndSet(currentItem, observed)) break
            }
        }
    }
}
