/*
 * Immutable holder for a single boolean flag that is fixed at construction.
 */
package talnolor;

public final class EnabledFlag2 {
    public final boolean enabled;

    public EnabledFlag2(boolean z) {
        this.enabled = z;
    }
}
