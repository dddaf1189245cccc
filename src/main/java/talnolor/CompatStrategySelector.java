/*
 * Picks ModernCompatStrategy on API level 28 and above and LegacyCompatStrategy below it, once at
 * construction.
 */
package talnolor;

import android.os.Build;

public final class CompatStrategySelector {

    public final CompatStrategy strategy;

    public CompatStrategySelector() {
        this.strategy = Build.VERSION.SDK_INT >= 28 ? new ModernCompatStrategy() : new LegacyCompatStrategy();
    }
}
