/*
 * Declares no members beyond the single shared INSTANCE.
 */
package talnolor;

public final class Companion {
    public static final Companion INSTANCE = new Companion();
}
