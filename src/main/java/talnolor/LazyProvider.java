/*
 * A supplier that returns the result of ItemFactory.create each time it is invoked.
 */
package talnolor;

public final class LazyProvider implements NoArgFunction {
	@Override
	public final Object invoke() {
		return ItemFactory.create();
	}
}
