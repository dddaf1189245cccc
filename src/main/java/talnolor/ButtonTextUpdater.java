/*
 * Runnable that puts a text on the owner's button, uses the same text as its accessibility content
 * description, and then makes the button visible.
 */
package talnolor;

import eos.uptrade.ui_components.EosUiButton;

public class ButtonTextUpdater implements Runnable {
   public final ActionButtonHolder owner;
   public final String text;

   public ButtonTextUpdater(ActionButtonHolder owner, String text) {
      this.owner = owner;
      this.text = text;
   }

   public void run() {
      EosUiButton button = this.owner.button;
      button.setText(this.text);
      button.setContentDescription(this.text);
      this.owner.setButtonVisible(true);
   }
}
