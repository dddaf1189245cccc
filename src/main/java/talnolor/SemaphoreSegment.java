/*
 * Segment of a linked sequence used by a semaphore, holding an atomic array of MAX_SLOTS slots
 * that can be cleared one at a time.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
   public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConstants.MAX_SLOTS);

   public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
      super(id, prev, pointers);
   }

   @Override
   public final void clearSlot(int i, CoroutineContext2 coroutineContext2) {
      // The slot is marked with the CLEARED sentinel first, and only then does tryRemove from the
      // Segment base run.
      this.slots.set(i, SemaphoreConstants.CLEARED);
      this.tryRemove();
   }

   @Override
   public final int getMaxSlots() {
      return SemaphoreConstants.MAX_SLOTS;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SemaphoreSegment[id=");
      builder.append(this.id);
      builder.append(", hashCode=");
      builder.append(this.hashCode());
      builder.append(']');
      return builder.toString();
   }
}
