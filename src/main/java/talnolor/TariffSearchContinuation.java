/*
 * Suspension frame for TariffSearchInfoResolver.resolveTariffSearchInfo. On resume it records the
 * result, sets the sign bit of label, and calls that method again with itself as the continuation.
 */
package talnolor;

@DebugMetadata(c = "de.talnolor.hci.service.HciTariffSearchService", f = "HciTariffSearchService.kt", l = {21}, m = "tariffSearchRequest")
public final class TariffSearchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TariffSearchInfoResolver owner;

    public TariffSearchContinuation(TariffSearchInfoResolver tariffSearchInfoResolver, ContinuationImpl continuation) {
        super(continuation);
        owner = tariffSearchInfoResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.resolveTariffSearchInfo(null, this);
    }
}
