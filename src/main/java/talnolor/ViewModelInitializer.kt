/*
 * Builds a LiveNavigationViewModel by resolving seven dependencies from the scope, each by class
 * with no qualifier and cast to its type. The constructor takes them in its own order, with the
 * permission checker third, so any reordering must follow LiveNavigationViewModel's parameter
 * list.
 */
package talnolor

class ViewModelInitializer : Function2<SingleScope, EventArgs, LiveNavigationViewModel> {
    override fun invoke(scope: SingleScope, parameters: EventArgs): LiveNavigationViewModel {
        val navigationUseCases = scope.get(NavigationUseCases::class, null) as NavigationUseCases
        val arrivalChecker = scope.get(EstimatedTimeOfArrivalChecker::class, null) as EstimatedTimeOfArrivalChecker
        val typeInfo = scope.get(TypeInfo2::class, null) as TypeInfo2
        val stepMappers = scope.get(NextStepUiModelMappers::class, null) as NextStepUiModelMappers
        val messageMapper = scope.get(UserMessageMapper::class, null) as UserMessageMapper
        val navigationController = scope.get(NavigationController::class, null) as NavigationController
        val permissionChecker = scope.get(PermissionStatusChecker::class, null) as PermissionStatusChecker
        return LiveNavigationViewModel(
            navigationUseCases,
            arrivalChecker,
            permissionChecker,
            typeInfo,
            stepMappers,
            messageMapper,
            navigationController
        )
    }
}
