/*
 * Builds an ExitStationHolder with a provider looked up by class in scope a; the event arguments b
 * go unused.
 */
package talnolor

public class ClientFactory3() : Function2<SingleScope, EventArgs, ExitStationHolder> {
    override operator fun invoke(a: SingleScope, b: EventArgs): ExitStationHolder =
        ExitStationHolder(
            exitStationProvider = a.get(ExitStationNextStepProvider::class, null)
        )

}
