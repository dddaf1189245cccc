/*
 * Runs one of two actions chosen by kind. Kind 0 sets a MutableState target to false. Any other
 * kind invokes a NoArgFunction target, or does nothing when the target is null.
 */
package talnolor;

public final class ResetOrInvokeAction implements NoArgFunction {
    public final int kind;
    public final Object target;

    public ResetOrInvokeAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                NoArgFunction noArgFunction = (NoArgFunction) this.target;
                if (noArgFunction != null) {
                    noArgFunction.invoke();
                }
                return Unit.INSTANCE;
            }
            // Case 0 falls out of the switch into the reset below, so target must be a
            // MutableState for this kind.
            case 0:
        }
        ((MutableState) this.target).setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
