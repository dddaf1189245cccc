/*
 * Holds one mutable state whose initial value is null.
 */
package talnolor;

public final class ViewModelHolder {
    public final MutableState2 state;

    public ViewModelHolder(){
        new Mutex();
        state = StateFactory2.mutableStateOf(null);
    }
}
