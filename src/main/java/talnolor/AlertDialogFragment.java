/*
 * Base for dialogs built with a Material alert builder: onCreateDialog makes the builder, applies
 * a default string, hands the builder to the subclass's configureBuilder, then builds the dialog.
 * The dialog's title is the fragment's text.
 */
package talnolor;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class AlertDialogFragment extends BaseDialogFragment {

    public AlertDialogFragment(@NonNull LayoutFieldPresenter context, String tag) {
        super(context, tag);
    }

    @NonNull
    @Override
    public final AlertDialog onCreateDialog() {
        var builder = new MaterialAlertDialogBuilder(getContext());
        builder.a.e = Strings.DEFAULT.getString();
        // Runs after the default is applied, so settings made here come last.
        configureBuilder(builder);

        var dialog = builder.a();
        // Tapping outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public abstract AlertDialog.Builder configureBuilder(MaterialAlertDialogBuilder builder);

    @Override
    public String getTitle() {
        return getText();
    }
}
