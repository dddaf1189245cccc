/*
 * Forwards a dialog's dismissal to the owner's dismissCallback, read at the moment of dismissal.
 */
package talnolor;

import android.content.DialogInterface;

public final class DialogDismissListener5 implements DialogInterface.OnDismissListener {
  public final DialogHost owner;

  @Override
  public final void onDismiss(final DialogInterface it) {
    this.owner.dismissCallback.onDismissed();
  }

  public DialogDismissListener5(DialogHost owner) {
    this.owner = owner;
  }
}
