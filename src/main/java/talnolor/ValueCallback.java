package talnolor;

/**
 * Receives one value each time accept is called.
 */
public interface ValueCallback<T> {
   void accept(T value);
}
