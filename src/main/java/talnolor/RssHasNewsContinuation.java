/*
 * Resumes RssRepository.hasNews. invokeSuspend saves the incoming result, ORs Integer.MIN_VALUE
 * into label, and re-enters hasNews with a null first argument and this continuation.
 */
package talnolor;

import de.talnolor.data.rss.RssRepository;

@DebugMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {226, 230}, m = "hasNews")
public final class RssHasNewsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RssRepository this$0;

    // The repository is kept so that resuming can call back into it.
    public RssHasNewsContinuation(RssRepository rssRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = rssRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hasNews(null, this);
    }
}
