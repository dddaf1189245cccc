/*
 * Coroutine state for updateWithLocDetails. Resuming stores the result, marks the label with its
 * sign bit, and calls FetchHelper.fetchData with null inputs and false. A suspended marker is
 * passed straight back, and any other value is wrapped in Result2.
 */
package talnolor;

@ContinuationMetadata(c = "de.talnolor.data.request.location.LocationDetailsProvider", f = "LocationDetailsProvider.kt", l = {29}, m = "updateWithLocDetails")
public final class LocationDetailsContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object obj2 = FetchHelper.fetchData(null, null, null, false, this);
        if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj2;
        }
        return new Result2<>(obj2);
    }

    public LocationDetailsContinuation() {
        super((Continuation2) null);
        throw null;
    }

    public LocationDetailsContinuation(Continuation2 continuation) {
        super(continuation);
    }
}
