/*
 * Holds one shared AndroidVersion instance created when the class loads.
 */
package talnolor;

public final class Singletons {
    public static final AndroidVersion SHARED = new AndroidVersion();
}
