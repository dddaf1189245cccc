/*
 * Builds a channel from a capacity and an overflow policy. A bit mask picks which defaults apply,
 * and special capacity values map to concrete channel types.
 */
package talnolor;

public final class ChannelKt {
   public static UiEventChannel Channel$default(int capacity, int mask, BufferOverflow onBufferOverflow) {
      // Bit 1 of mask resets capacity to 0 and bit 2 resets the policy to SUSPEND. For example,
      // (5, 2, DROP_OLDEST) becomes (5, SUSPEND) and yields UiEventChannel(5).
      if ((mask & 1) != 0) {
         capacity = 0;
      }

      if ((mask & 2) != 0) {
         onBufferOverflow = BufferOverflow.SUSPEND;
      }

      if (capacity != -2) {
         if (capacity != -1) {
            if (capacity != 0) {
               if (capacity != Integer.MAX_VALUE) {
                  if (onBufferOverflow == BufferOverflow.SUSPEND) {
                     return new UiEventChannel<>(capacity);
                  }

                  return new BufferedChannel<>(capacity, onBufferOverflow);
               }

               return new UiEventChannel<>(Integer.MAX_VALUE);
            }

            if (onBufferOverflow == BufferOverflow.SUSPEND) {
               return new UiEventChannel<>(0);
            }

            // Capacity 0 with a non-suspending policy gets a single buffer slot instead.
            return new BufferedChannel<>(1, onBufferOverflow);
         }

         // Capacity -1 is the conflated case. It accepts only SUSPEND and becomes a one-slot
         // BufferedChannel that drops the oldest element.
         if (onBufferOverflow != BufferOverflow.SUSPEND) {
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
         }

         BufferOverflow dropOldest = BufferOverflow.DROP_OLDEST;
         return new BufferedChannel<>(1, dropOldest);
      }

      if (onBufferOverflow == BufferOverflow.SUSPEND) {
         Object sentinel = UiEventChannel.SENTINEL;
         int bufferedCapacity = ChannelDefaults.settings.bufferedCapacity;
         return new UiEventChannel<>(bufferedCapacity);
      }

      return new BufferedChannel<>(1, onBufferOverflow);
   }
}
