/*
 * Zero-argument action chosen by value: 0 flips a Boolean held in a MutableState, and any other
 * value runs the stored NoArgFunction. Both paths return Unit.
 */
package talnolor;

public final class ToggleOrDelegate implements NoArgFunction {

    public final int value;
    public final Object generation;

    public ToggleOrDelegate(int i, Object obj) {
        this.value = i;
        this.generation = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.value) {
            case 0:
                MutableState mutableState = (MutableState) this.generation;
                // The state must hold a non-null Boolean, or the cast or the unboxing throws.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                break;
            default:
                ((NoArgFunction) this.generation).invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
