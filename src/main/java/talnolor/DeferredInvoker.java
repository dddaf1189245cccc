/*
 * Wraps a one-argument action so it can run with no arguments, always passing
 * NavigationAction4.Default.INSTANCE and returning Unit.
 */
package talnolor;

public final class DeferredInvoker implements NoArgFunction {
	public final UnaryFunction action;

	public DeferredInvoker(UnaryFunction unaryFunction) {
		this.action = unaryFunction;
	}

	@Override
	public final Object invoke() {
		NavigationAction4.Default arg = NavigationAction4.Default.INSTANCE;
		this.action.invoke(arg);
		return Unit.INSTANCE;
	}
}
