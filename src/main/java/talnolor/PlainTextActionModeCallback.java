/*
 * Action-mode callback for a React Native edit text that removes the paste-as-plain-text entry
 * from the menu.
 */
package talnolor;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.react.views.textinput.ReactEditText;

public final class PlainTextActionModeCallback implements ActionMode.Callback {
   public final ReactEditText editText;

   public PlainTextActionModeCallback(ReactEditText editText) {
      this.editText = editText;
   }

   public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      // Returns false, so menu clicks are left to default handling.
      return false;
   }

   public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      // When editText.F is set, returning false cancels the action mode entirely, so no menu is
      // shown.
      if (this.editText.F) {
         return false;
      } else {
         menu.removeItem(android.R.id.pasteAsPlainText);
         return true;
      }
   }

   public void onDestroyActionMode(ActionMode mode) {
   }

   public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // Returns true and leaves the menu as it was created, with no changes each time it is shown.
      return true;
   }
}
