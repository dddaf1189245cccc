/*
 * Holds a new ValueStore together with an enabled flag that is always true.
 */
package talnolor;

public final class StateHolder6 {
    public final ValueStore store = new ValueStore();
    public final boolean enabled = true;
}
