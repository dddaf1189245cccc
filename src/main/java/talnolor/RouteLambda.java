/*
 * Captures two no-arg functions and two composable lambdas and, when invoked with a Composer,
 * passes them to CoDispatchers.render.
 */
package talnolor;

public final class RouteLambda implements TwoArgFunction {
	public final NoArgFunction first;
	public final NoArgFunction second;
	public final ComposableLambda2 third;
	public final ComposableLambda2 fourth;

	public RouteLambda(NoArgFunction appearAnimation, NoArgFunction disappearAnimation,
					   ComposableLambda2 circleShape, ComposableLambda2 smallLabel, int style) {
		this.first = appearAnimation;
		this.second = disappearAnimation;
		this.third = circleShape;
		this.fourth = smallLabel;
	}

	@Override
	public final Object invoke(Object composerObj, Object changedObj) {
		((Number) changedObj).intValue();
		// The changed flags passed on are the fixed BitMixer.mixBits(0xC01), not the unboxed
		// second argument.
		CoDispatchers.render(first, second, third, fourth, (Composer) composerObj,
				BitMixer.mixBits(0xC01));
		return Unit.INSTANCE;
	}
}
