/*
 * Copies a Boolean argument into target.active and skips a null target. A null argument fails when
 * it is unboxed.
 */
package talnolor;

public final class BooleanStateSetter implements UnaryFunction {
    public TouchOwner target;

    @Override
    public final Object invoke(Object object) {
        boolean value = (Boolean) object;
        TouchOwner target = this.target;
        if (target != null) {
            target.active = value;
        }
        return Unit.INSTANCE;
    }
}
