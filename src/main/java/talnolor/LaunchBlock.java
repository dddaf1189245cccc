/*
 * When invoked, takes a ValueSnapshot of the holder's content and current state, passes it to
 * block, then runs onDone.
 */
package talnolor;

public final class LaunchBlock implements NoArgFunction {
	public final ValueHolder builder;
	public final UnaryFunction block;
	public final NoArgFunction onDone;

	public LaunchBlock(UnaryFunction block, ValueHolder builder, NoArgFunction onDone) {
		this.block = block;
		this.builder = builder;
		this.onDone = onDone;
	}

	@Override
	public final Object invoke() {
		ValueHolder holder = this.builder;
		ValueSnapshot snapshot = new ValueSnapshot(holder.content(), holder.state.current(), 0, 12, 0);
		this.block.invoke(snapshot);
		// onDone runs only after block returns; an exception from block skips it.
		this.onDone.invoke();
		return Unit.INSTANCE;
	}
}
