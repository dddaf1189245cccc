/*
 * Mutable holder for one boolean, mutableBooleanDelegate, which starts false.
 */
package talnolor;

public final class EnabledFlag {
    public boolean mutableBooleanDelegate;
}
