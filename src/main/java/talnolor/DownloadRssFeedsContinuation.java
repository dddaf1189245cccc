/*
 * Resume state for RssRepository.downloadRssFeedsFromHci. The context is held across the
 * suspension. invokeSuspend records the resumed value and calls the method again with this object,
 * so it resumes at labelState.
 */
package talnolor;

import android.content.Context;

import de.talnolor.data.rss.RssRepository;

@ok3(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {132}, m = "downloadRssFeedsFromHci")
public final class DownloadRssFeedsContinuation extends cq2 {
    public Context context;
    public Object result;
    public int labelState;
    public final RssRepository repository;

    public DownloadRssFeedsContinuation(RssRepository repository, cq2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags re-entry from a resumed continuation
        this.labelState |= Integer.MIN_VALUE;
        return this.repository.downloadRssFeedsFromHci(null, this);
    }
}
