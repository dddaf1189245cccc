/*
 * Gives pool subclasses recycle and close methods that are final and do nothing.
 */
package talnolor

abstract class AbstractReleasable<T : Any> : ObjectPool2<T> {
    final override fun recycle(instance: T) {
    }
    final override fun close() {
    }
}
