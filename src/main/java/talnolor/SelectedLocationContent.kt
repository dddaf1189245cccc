/*
 * Composable item body that shows a location through ViewModelHostKt.show. When not loading and
 * the holder's current value differs from selectedLocation, the item is kept only if locationsList
 * contains it; otherwise it becomes null. A null location opens an empty replace group. A present
 * location remembers a SelectedLocationItemContent and shows it.
 */
package talnolor

import androidx.compose.runtime.Composer

class SelectedLocationContent(
    val stateHolder: SelectionState<LocationItem>,
    val selectedLocation: LocationItem,
    val locationRequest: LocationRequestType,
    val isLoading: ObservableState<Boolean>,
    val locationsList: ValueHolder2<List<LocationItem>>
) : Function4<Scope, LocationItem?, Composer, Int, Unit> {
    override fun invoke(scope: Scope, item: LocationItem?, composer: Composer, changed: Int) {
        var location: LocationItem? = item
        val areEqual = stateHolder.current.value == selectedLocation
        if (!isLoading.value && !areEqual) {
            val value = locationsList.value
            // Searches from the end. A matching element is reused, and running out of elements
            // sets location to null.
            val listIterator = value.listIterator(value.size)
            do {
                if (listIterator.hasPrevious()) {
                    val previous = listIterator.previous()
                    if (location != previous) {
                        continue
                    } else {
                        location = previous
                        break
                    }
                } else {
                    location = null
                }
                break
            } while (true)
        }
        if (location == null) {
            composer.startReplaceGroup(105930796)
        } else {
            composer.startReplaceGroup(-1520603531)
            val content = ComposableFunctions.rememberComposableFunction(
                -1263531443,
                SelectedLocationItemContent(location, scope),
                composer
            )
            ViewModelHostKt.show(location, locationRequest, content, composer, 384)
        }
        composer.endReplaceGroup()
    }
}
