/*
 * List iterator over a single element. next and previous each return that same element while
 * moving index by one, and throw NoSuchElementException when the base reports no next or previous
 * position.
 */
package talnolor;

import java.util.NoSuchElementException;

public final class SingleElementListIterator<E> extends ListIteratorBase<E> {
   public final E element;

   public SingleElementListIterator(int index, Object element) {
      // Size 1, so the position can only be 0 or 1.
      super(index, 1);
      this.element = (E) element;
   }

   @Override
   public final E next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         ++this.index;
         return this.element;
      }
   }

   @Override
   public final E previous() {
      if (!this.hasPrevious()) {
         throw new NoSuchElementException();
      } else {
         --this.index;
         return this.element;
      }
   }
}
