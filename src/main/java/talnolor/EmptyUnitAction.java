/*
 * A NoArgFunction that does nothing and returns Unit.INSTANCE.
 */
package talnolor;

public final class EmptyUnitAction implements NoArgFunction {
	@Override
	public final Object invoke() {
		Unit unit = Unit.INSTANCE;
		return unit;
	}
}
