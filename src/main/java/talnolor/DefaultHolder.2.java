/*
 * Final class with no state that exposes one shared instance.
 */
package talnolor;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
