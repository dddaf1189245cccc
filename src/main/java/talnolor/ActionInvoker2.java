/*
 * Wraps a no-argument action as a one-argument function that runs the action and returns Unit.
 */
package talnolor;

public final class ActionInvoker2 implements UnaryFunction {
  public final NoArgFunction action;

  public ActionInvoker2(NoArgFunction action) {
    this.action = action;
  }

  @Override
  public final Object invoke(Object signal) {
    ZeroChecker zeroChecker = (ZeroChecker) signal;
    this.action.invoke();
    return Unit.INSTANCE;
  }
}
