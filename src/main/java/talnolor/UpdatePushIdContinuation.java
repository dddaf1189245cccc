/*
 * Continuation for an RssRepository suspending call. pushId, device and result persist across
 * suspension points. Resuming stores the value, sets the top bit of label and re-enters addChannel
 * with this object.
 */
package talnolor;

import de.talnolor.data.rss.RssRepository;

@DebugMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {272, 43, 45}, m = "updatePushId")
public final class UpdatePushIdContinuation extends ContinuationImpl {
    public final RssRepository repository;
    public int label;
    public Object result;
    public String pushId;
    public Object resultValue;
    public ResultCallback3 device;

    public UpdatePushIdContinuation(RssRepository rssRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = rssRepository;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.resultValue = p1;
        this.label |= Integer.MIN_VALUE;
        return repository.addChannel(null, null, this);
    }
}
