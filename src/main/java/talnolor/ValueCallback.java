/*
 * Receives typed values through two methods, accept and onValue.
 */
package talnolor;

public interface ValueCallback<T> {
   void accept(T value);

   void onValue(T result);
}
