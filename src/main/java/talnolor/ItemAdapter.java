/*
 * Adapter over AdapterItem entries, wired to the given gesture detector.
 */
package talnolor;

import androidx.annotation.NonNull;

public final class ItemAdapter extends BaseAdapter3<AdapterItem> {
   public ItemAdapter(@NonNull final GestureDetectorBase dockingPoint) {
      super(dockingPoint);
   }
}
