/*
 * Captures a top bar config, a click handler, an enabled flag and a composable shape, then renders
 * them with TicketActionsKt.TicketActionBar when invoked with a Composer.
 */
package talnolor;

public final class ScaffoldLambda implements TwoArgFunction {
	public final TopBarConfig state;
	public final UnaryFunction onClick;
	public final boolean enabled;
	public final ComposableLambda2 shape;
	public final int flags;

	public ScaffoldLambda(TopBarConfig topBarConfig, UnaryFunction unaryFunction, boolean z, ComposableLambda2 composableLambda2, int i) {
		this.state = topBarConfig;
		this.onClick = unaryFunction;
		this.enabled = z;
		this.shape = composableLambda2;
		this.flags = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		((Number) obj2).intValue();
		// The stored flags get bit 1 set before mixing, so flags 6 becomes 7 and flags 7 stays 7.
		TicketActionsKt.TicketActionBar(this.state, this.onClick, this.enabled, this.shape, (Composer) obj, BitMixer.mixBits(this.flags | 1));
		return Unit.INSTANCE;
	}
}
