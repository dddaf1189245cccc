/*
 * Makes size final; it always returns the subclass's elementCount().
 */
package talnolor

import java.util.AbstractCollection

abstract class AbstractSizedCollection<E> : AbstractCollection<E>() {
    abstract fun elementCount(): Int
    final override val size: Int
        get() = elementCount()
}
