/*
 * Carries the suspended state of NativeTicketPresenter.toDisplayableImage. On resumption it stores
 * the result, flags label and re-enters the static method with the presenter and itself.
 */
package talnolor;

@DebugMetadata(c = "de.rendavia.mobility.ticket.ui.nativeticket.NativeTicketPresenter", f = "NativeTicketPresenter.kt", l = 117, m = "toDisplayableImage")
public final class ToDisplayableImageContinuation extends ContinuationImpl {
	public int label;
	public Object result;
	public final NativeTicketPresenter owner;

	public ToDisplayableImageContinuation(NativeTicketPresenter nativeTicketPresenter, ContinuationImpl continuation) {
		super(continuation);
		this.owner = nativeTicketPresenter;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		this.result = object;
		this.label |= Integer.MIN_VALUE;
		return NativeTicketPresenter.toDisplayableImage(this.owner, null, this);
	}
}
