/*
 * Pairs a state source with an atomic reference to the current holder state, which starts out null
 * when the holder is created.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReference;

@Dto
public final class AtomicStateHolder {
   public final StateSource source;
   public final AtomicReference<HolderState> stateRef;

   public AtomicStateHolder(StateSource source) {
      this.source = source;
      this.stateRef = new AtomicReference<>(null);
   }
}
