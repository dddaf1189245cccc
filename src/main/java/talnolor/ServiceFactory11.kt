/*
 * Builds an EntranceExitTitleProvider from the TextFormatter resolved in the scope; the event
 * parameters are ignored.
 */
package talnolor

class ServiceFactory11 : Function2<SingleScope, EventArgs, EntranceExitTitleProvider> {
    override fun invoke(scope: SingleScope, parameters: EventArgs): EntranceExitTitleProvider {
        return EntranceExitTitleProvider(scope.get(TextFormatter::class, null) as TextFormatter)
    }
}
