package talnolor;

/**
 * Callback interface with a single trigger method that takes no arguments and returns nothing.
 */
public interface TriggerListener {
    void onTriggered();
}
