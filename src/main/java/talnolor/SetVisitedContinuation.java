/*
 * Carries the suspended state of RssRepository.setVisited, saving item and value between steps.
 * When resumed, it re-enters setVisited with itself as continuation.
 */
package talnolor;

import de.talnolor.data.rss.RssRepository;

@DebugMetadata(c = "de.talnolor.data.rss.RssRepository", f = "RssRepository.kt", l = {
		272,
		49,
		50
}, m = "setVisited")
public final class SetVisitedContinuation extends ContinuationImpl {
	public ResultCallback3 item;
	public int label;
	public Object result;
	public Object value;
	public final RssRepository owner;

	public SetVisitedContinuation(RssRepository rssRepository, ContinuationImpl continuation) {
		super(continuation);
		this.owner = rssRepository;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		// The sign bit flags the resumption; the lower bits keep the step.
		this.label |= Integer.MIN_VALUE;
		return this.owner.setVisited(null, this);
	}
}
