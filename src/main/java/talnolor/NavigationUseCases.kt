/*
 * Holds four navigation collaborators so they can be passed around together; it has no behaviour
 * of its own.
 */
package talnolor

class NavigationUseCases(
    val validateReconstructionIdUseCase: ValidateReconstructionIdUseCase,
    val checkNavigationActiveStateUseCase: LiveNavigationHolder,
    val checkNavigationStartConditionsUseCase: TripInfoLoader,
    val liveNavigationManager: NavigationController,
)
