/*
 * Wraps one mutable state slot for a fragment-library value. Both the no-argument and int
 * constructors start it as null, and the int value is not used.
 */
package talnolor;

public final class FragmentStateHolder {
    public final MutableState<androidx.fragment.app.f.n> stateHolder;

    public FragmentStateHolder() {
        this(0);
    }

    public FragmentStateHolder(MutableState<androidx.fragment.app.f.n> stateHolder) {
        this.stateHolder = stateHolder;
    }

    public FragmentStateHolder(int i) {
        this(StateFactory2.mutableStateOf(null));
    }
}
