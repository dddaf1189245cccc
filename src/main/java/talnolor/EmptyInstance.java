/*
 * Stateless class exposing a single shared instance in INSTANCE.
 */
package talnolor;

public final class EmptyInstance {
    public static final EmptyInstance INSTANCE = new EmptyInstance();
}
