/*
 * Holds one shared object whose identity can serve as a monitor for synchronized blocks.
 */
package talnolor;

public final class EmptyLock {

    public static final Object LOCK = new Object();
}
