/*
 * Navigation states: four fixed singleton states, plus Error carrying an ErrorMessage.
 */
package talnolor

sealed interface NavigationState {

    data object Stopped : NavigationState

    data object Loading : NavigationState

    data object Navigating : NavigationState

    data object DestinationReached : NavigationState

    data class Error(
        val errorMessage: ErrorMessage
    ) : NavigationState
}
