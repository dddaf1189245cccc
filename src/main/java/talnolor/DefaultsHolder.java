/*
 * Holds a zero constant; static setup also builds and discards an empty growable array.
 */
package talnolor;

public final class DefaultsHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new GrowableArray<>(0);
    }
}
