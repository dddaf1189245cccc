/*
 * Its constructor creates a LinkedHashSet sized to the given capacity.
 */
package talnolor;

import java.util.LinkedHashSet;

public final class BoundedLinkedSet<E> {
   public BoundedLinkedSet(int capacity) {
      new LinkedHashSet<>(capacity);
   }
}
