/*
 * Resumption state for TicketStorageHelper.deleteTemplates. It has fields for the templates list
 * and the result across suspensions, and invokeSuspend re-enters deleteTemplates, passing itself.
 */
package talnolor;

import java.util.List;

@DebugMetadata(c = "de.rendavia.mticket.peer.ticket.TicketStorageHelper", f = "TicketStorageHelper.kt", l = {129, 135}, m = "deleteTemplates")
public final class TemplateDeletionContinuation extends ContinuationImpl {
	public List templates;
	public Object result;
	public int label;
	public final TicketStorageHelper helper;


	public TemplateDeletionContinuation(TicketStorageHelper helper, ContinuationImpl continuationImpl) {
		super(continuationImpl);
		this.helper = helper;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Setting the sign bit of label tells deleteTemplates that this call resumes a suspended
		// run rather than starting a new one.
		this.label |= Integer.MIN_VALUE;
		return helper.deleteTemplates(null, this);
	}
}
