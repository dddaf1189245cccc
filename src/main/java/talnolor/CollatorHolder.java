/*
 * Mutable holder for one RuleBasedCollator, which is null until assigned.
 */
package talnolor;

import android.icu.text.RuleBasedCollator;

public final class CollatorHolder {
    public RuleBasedCollator collator;
}
