/*
 * Immutable bundle of four flags and a SecureFlagPolicy. equals compares all five fields and
 * hashCode combines the same five, so equal values hash alike. Every constructor sets isReady to
 * true.
 */
package talnolor;

public final class DisplayConfig {
    public final boolean isClickable;
    public final boolean isEnabled;
    public final boolean isReady;
    public final boolean isVisible;
    public final SecureFlagPolicy mode;

    public DisplayConfig() {
        // Defaults to enabled, visible, Inherit and clickable.
        this(true, true, SecureFlagPolicy.Inherit, true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DisplayConfig) {
            DisplayConfig displayConfig = (DisplayConfig) obj;
            if (this.isEnabled == displayConfig.isEnabled && this.isVisible == displayConfig.isVisible && this.mode == displayConfig.mode && this.isClickable == displayConfig.isClickable && this.isReady == displayConfig.isReady) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = HashUtils.combine(Boolean.hashCode(this.isEnabled) * 31, 31, this.isVisible);
        int hash2 = HashUtils.combine((this.mode.hashCode() + hash) * 31, 31, this.isClickable);
        return Boolean.hashCode(this.isReady) + hash2;
    }

    public DisplayConfig(boolean z, boolean z2, SecureFlagPolicy secureFlagPolicy, boolean z3) {
        this.isEnabled = z;
        this.isVisible = z2;
        this.mode = secureFlagPolicy;
        this.isClickable = z3;
        this.isReady = true;
    }

    public DisplayConfig(int i, boolean z) {
        // Bit 1 sets isEnabled and bit 2 sets isVisible. Bit 4 forces isClickable to true;
        // otherwise z decides. For i=2 and z=false the result is disabled, visible and not
        // clickable.
        this((i & 1) != 0, (i & 2) != 0, SecureFlagPolicy.Inherit, (i & 4) != 0 ? true : z);
    }
}
