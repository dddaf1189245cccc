/*
 * A supplier that returns whatever GsonFactory.create produces on each call.
 */
package talnolor;

public final class GsonProvider implements NoArgFunction {

	@Override
	public final Object invoke() {
		return GsonFactory.create();
	}
}
