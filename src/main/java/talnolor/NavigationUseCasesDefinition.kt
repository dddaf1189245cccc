/*
 * Builds NavigationUseCases by resolving four dependencies from the scope, the last one explicitly
 * typed as NavigationController.
 */
package talnolor

class NavigationUseCasesDefinition : (Scope, ParametersHolder) -> NavigationUseCases {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        NavigationUseCases(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get<NavigationController>()
        )
}
