package talnolor;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whichever button was pressed, ignoring which.
 */
public final class DismissOnClickListener3 implements DialogInterface.OnClickListener {
  public DismissOnClickListener3() {
    super();
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
  }
}
