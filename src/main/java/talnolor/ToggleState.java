/*
 * Immutable pair of an index and an enabled flag.
 */
package talnolor;

public final class ToggleState {
    /**
     * Shared default with index 0 and disabled; the constructor takes the index first.
     */
    public static final ToggleState DEFAULT = new ToggleState(0, false);
    public final boolean enabled;
    public final int index;

    public ToggleState(int i, boolean z) {
        this.enabled = z;
        this.index = i;
    }
}
