/*
 * Self-bounded contract: a throwable type that can create a fresh instance of itself.
 */
package talnolor;

public interface ErrorFactory<T extends Throwable & ErrorFactory<T>> {
    T create();
}
