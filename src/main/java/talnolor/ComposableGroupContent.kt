/*
 * Emits the list's group header, then its parking option built from the state's current value.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun GroupLvl2Scope.ComposableGroupContent(list: ParkingResourceList, state: State<ResourceOption>) {
    list.GroupHeader(this)
    list.ParkingResourceOption(this, state.value)
}
