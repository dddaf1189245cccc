/*
 * Anything that takes an OptionalValue2 of T through subscribe.
 */
package talnolor;

public interface Subscribable<T> {
    void subscribe(OptionalValue2<T> value);
}
