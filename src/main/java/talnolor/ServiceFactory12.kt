/*
 * Builds a NavigationViewModel from the NavigationController and NavigationUseCases resolved from
 * scope, ignoring the passed parameters.
 */
package talnolor

class ServiceFactory12 : TwoArgFunction<Scope, ParametersHolder, NavigationViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): NavigationViewModel {
        val navigationController = scope.get<NavigationController>()
        val navigationUseCase = scope.get<NavigationUseCases>()
        return NavigationViewModel(navigationController, navigationUseCase)
    }
}
