/*
 * Continuation that resumes the provider's loadJourneyDetails: it stores the incoming result, sets
 * the top bit of label, and re-enters that method with itself as the continuation.
 */
package talnolor;

import de.talnolor.model.Journey;

@DebugMetadata(
        c = "de.talnolor.data.request.journey.JourneyDetailsProvider",
        f = "JourneyDetailsProvider.kt",
        l = {23},
        m = "loadJourneyDetails-gIAlu-s"
)
public final class JourneyDetailsLoader2 extends ContinuationImpl {
    public Journey journey;
    public Object result;
    public int label;
    public final JourneyDetailsProvider loader;

    public JourneyDetailsLoader2(final JourneyDetailsProvider loader, final ContinuationImpl continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit makes label negative while keeping its other bits, so 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        final Object details = this.loader.loadJourneyDetails(null, this);
        // The suspension marker is passed up unchanged; any other value is wrapped in a Result2.
        if (details == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return details;
        }
        return new Result2<>(details);
    }
}
