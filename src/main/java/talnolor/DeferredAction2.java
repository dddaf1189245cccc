/*
 * Runs one of two actions chosen by kind. Kind 0 invokes the target as a NoArgFunction, and any
 * other kind sets the target MutableState to true. The target must match its kind, or the cast
 * throws; each path returns Unit.
 */
package talnolor;

import androidx.compose.runtime.MutableState;

public final class DeferredAction2 implements NoArgFunction {
    public final int kind;
    public final Object target;

    public DeferredAction2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((NoArgFunction) target).invoke();
                break;
            default:
                Boolean value = Boolean.TRUE;
                ((MutableState) target).setValue(value);
                break;
        }
        return Unit.INSTANCE;
    }
}
