/*
 * Holds one shared instance, created eagerly, with no state of its own.
 */
package talnolor;

public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
