/*
 * A show listener that sets a bottom sheet's collapsed peek height to the height of a given
 * content view. The aim is that the sheet first opens tall enough for that view.
 */
package talnolor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final ContactPermissionInfoDialog fragment;
    public final View contentView;

    public BottomSheetShowListener(ContactPermissionInfoDialog contactPermissionInfoDialog, View view) {
        this.fragment = contactPermissionInfoDialog;
        this.contentView = view;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Dialog dialog = this.fragment.getDialog();
        BottomSheetDialog bottomSheetDialog;
        // Any other dialog type, or no dialog at all, falls through and the listener does nothing.
        if (dialog instanceof BottomSheetDialog) {
            bottomSheetDialog = (BottomSheetDialog) dialog;
        } else {
            bottomSheetDialog = null;
        }
        if (bottomSheetDialog != null) {
            // getBehavior creates the behaviour when it is missing.
            BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
            // The height is read each time the dialog shows rather than being captured in the
            // constructor, so it reflects the view's size at that moment.
            behavior.setPeekHeight(this.contentView.getHeight());
        }
    }
}
