package talnolor;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the captured dialog on any click of the view it is attached to, whichever view fired
 * the click.
 */
public final class DialogDismissListener3 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
