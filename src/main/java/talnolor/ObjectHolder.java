/*
 * Stateless class exposing one shared INSTANCE.
 */
package talnolor;

public final class ObjectHolder {
    public static final ObjectHolder INSTANCE = new ObjectHolder();
}
