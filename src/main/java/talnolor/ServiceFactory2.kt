/*
 * Builds a LiveNavigationHolder from the scope's NavigationController, ignoring the parameters.
 */
package talnolor

class ServiceFactory2 : (DependencyScope, DefinitionParameters) -> LiveNavigationHolder {
    override fun invoke(scope: DependencyScope, params: DefinitionParameters)
            = LiveNavigationHolder(scope.get(NavigationController::class, null) as NavigationController)
}
