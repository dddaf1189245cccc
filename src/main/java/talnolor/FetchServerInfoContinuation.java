/*
 * Continuation for ConfigurationFetcher.fetchServerInfo: resuming stores the incoming value, flags
 * label as resumed through its top bit and calls fetchServerInfo again with this object.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.dao.HciDynamicConfigurationRepositoryInternal", f = "HciDynamicConfigurationRepositoryInternal.kt", l = 20, m = "fetchServerInfo-gIAlu-s")
public final class FetchServerInfoContinuation extends ContinuationImpl {
    public final ConfigurationFetcher repository;
    public int label;
    public Object result;

    public FetchServerInfoContinuation(ConfigurationFetcher configurationFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.repository = configurationFetcher;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository.fetchServerInfo(null, this);
        // A completed value is wrapped in Result2, while the suspension marker passes through
        // unchanged so the caller keeps waiting.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result2<>(value);
    }
}
