/*
 * A continuation frame for HciStationTableRepository.search. invokeSuspend sets the sign bit of
 * label, then re-enters search with this frame.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.data.request.stationtable.HciStationTableRepository", f = "HciStationTableRepository.kt", l = {34}, m = "search-BWLJW6A")
public final class StationTableSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HciStationTableRepository repository;

    public StationTableSearchContinuation(HciStationTableRepository hciStationTableRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = hciStationTableRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object a = this.repository.search(null, null, null, this);
        // A finished result is wrapped in Result2. COROUTINE_SUSPENDED is passed up unwrapped so
        // the caller suspends too.
        if (a != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return new Result2<>(a);
        }
        return a;
    }
}
