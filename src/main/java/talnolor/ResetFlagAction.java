/*
 * Callback that sets the held Boolean state to false on every call and returns Unit.
 */
package talnolor;

public final class ResetFlagAction implements NoArgFunction {
    public final MutableState flag;

    public ResetFlagAction(MutableState f) {
        flag = f;
    }

    @Override
    public final Object invoke() {
        flag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
