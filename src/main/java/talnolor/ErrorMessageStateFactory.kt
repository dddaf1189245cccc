/*
 * Builds an ErrorMessageState from the error repository, screen controller and error configuration
 * in the scope, and ignores the event arguments.
 */
package talnolor

class ErrorMessageStateFactory : TwoArgFunction<Scope, EventArgs, ErrorMessageState> {

    override fun invoke(scope: Scope, it: EventArgs) =
        ErrorMessageState(
            errorRepository = scope.get(ErrorRepository::class, null),
            screenController = scope.get(ScreenController::class, null),
            errorConfiguration = scope.get(ErrorConfiguration::class, null)
        )
}
