/*
 * Creates a LocationEnabledChecker from the scope's app context; the args are ignored.
 */
package talnolor

class SingleFactory : Function2<DefinitionScope, EventArgs, LocationEnabledChecker> {
    override fun invoke(scope: DefinitionScope, args: EventArgs): LocationEnabledChecker {
        return LocationEnabledChecker(scope.appContext())
    }
}
