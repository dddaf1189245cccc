/*
 * A resumption frame for RssRepository.downloadRssImage: it stores the resumed result, sets the
 * top bit of label and calls downloadRssImage again with this frame and null arguments.
 */
package talnolor;

import de.talnolor.data.rss.RssRepository;

@DebugMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = 217, m = "downloadRssImage")
public final class RssImageDownloadContinuation extends ContinuationImpl {
	public final RssRepository repository;
	public Object result;
	public int label;

	public RssImageDownloadContinuation(RssRepository rssRepository, ContinuationImpl completion) {
		super(completion);
		this.repository = rssRepository;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// OR keeps the lower bits of label and forces only bit 31 on, which makes label negative.
		this.label |= 0x80000000;
		return RssRepository.downloadRssImage(this.repository, null, null, this);
	}
}
