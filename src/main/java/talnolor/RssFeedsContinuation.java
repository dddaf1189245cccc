/*
 * Holds the suspension state of RssRepository's feed download, including two lists, an iterator
 * and an int, and resumes it through RssRepository.refreshChannels.
 */
package talnolor;

import de.talnolor.data.rss.RssRepository;

import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {74, 76, 85, 89}, m = "downloadRssFeeds")
public final class RssFeedsContinuation extends ContinuationImpl {
    public Object L$0;
    public List L$1;
    public List L$2;
    public Iterator L$3;
    public int I$0;
    public Object result;
    public int label;
    public final RssRepository this$0;

    public RssFeedsContinuation(RssRepository rssRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = rssRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption, so refreshChannels
        // continues from the state saved here.
        this.label |= Integer.MIN_VALUE;
        return RssRepository.refreshChannels(this.this$0, null, this);
    }
}
