/*
 * Forwards a dialog click to the Action stored at the clicked index; indices outside the list,
 * such as the negative dialog button constants, are ignored.
 */
package talnolor;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ListClickListener implements DialogInterface.OnClickListener {
   public final ArrayList listeners;

   public ListClickListener(ArrayList arrayList) {
      this.listeners = arrayList;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      if (i >= 0) {
         ArrayList arrayList = this.listeners;
         if (i < arrayList.size()) {
            // Each element must be a ListItemActions.Action or the cast throws.
            ListItemActions.Action action = (ListItemActions.Action) arrayList.get(i);
            action.onClick(dialogInterface, i);
         }
      }
   }
}
