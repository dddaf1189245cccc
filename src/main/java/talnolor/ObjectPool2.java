/*
 * Pool contract: obtain hands out an element, recycle returns one, and the pool can be closed.
 */
package talnolor;

public interface ObjectPool2<T> extends AutoCloseable {
   T obtain();

   void recycle(T element);
}
