/*
 * Holds one shared static object, an anonymous subclass of Object that adds no members.
 */
package talnolor;

public final class AnonymousHolder {
    public static final Object placeholder = new Object() {
    };
}
