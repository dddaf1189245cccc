/*
 * Dependency definition that gets a Toggleable from the scope and wraps it in a ToggleableWrapper;
 * the parameters are not used.
 */
package talnolor

class ToggleableDefinition : Function2<DependencyScope, InjectionParameters, ToggleableWrapper> {
    override fun invoke(scope: DependencyScope, params: InjectionParameters): ToggleableWrapper {
        return ToggleableWrapper(scope.get(Toggleable::class, null))
    }
}
