/*
 * Generic interface that resolves a String key to an Object, with a return type that does not
 * depend on T.
 */
package talnolor;

public interface StringResolver2<T> {
    Object resolve(String key);
}
