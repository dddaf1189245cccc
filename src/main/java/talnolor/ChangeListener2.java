package talnolor;

public interface ChangeListener2 {

    /**
     * Called with each change event the listener is registered for.
     */
    void onChanged(ChangeEvent changeEvent);
}
