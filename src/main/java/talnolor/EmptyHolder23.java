/*
 * Stateless class with one shared INSTANCE, created when the class loads.
 */
package talnolor;

public final class EmptyHolder23 {
    public static final EmptyHolder23 INSTANCE = new EmptyHolder23();
}
