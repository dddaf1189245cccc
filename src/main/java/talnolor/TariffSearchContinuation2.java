/*
 * Holds suspended-call state for a tariff search. invokeSuspend stores the incoming result, marks
 * label, and re-enters loadConfiguration with a null first argument and itself.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.data.request.tariff.TariffRepository", f = "TariffRepository.kt", l = {20}, m = "search-gIAlu-s")
public final class TariffSearchContinuation2 extends ContinuationImpl {
    public Object result;
    public final ConfigLoader repository;
    public int label;

    public TariffSearchContinuation2(ConfigLoader hcfTariffFetchService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = hcfTariffFetchService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object loadConfiguration;
        this.result = obj;
        // Sets the sign bit, so label 0 becomes Integer.MIN_VALUE while the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        loadConfiguration = this.repository.loadConfiguration(null, this);
        return loadConfiguration == CoroutineSingletons.COROUTINE_SUSPENDED ? loadConfiguration : new Result2(loadConfiguration);
    }
}
