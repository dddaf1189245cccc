/*
 * Builds three dialogs for saving a favourite product. The first is a save dialog with an editable
 * name, the second tells that the name already exists, and the third confirms the save. Click and
 * focus handling sits in listener objects that get this instance and the data they need. The save
 * and name-exists dialogs both pass on the callback, connection, product identifier and target.
 * createSaveDialog also creates an AlertDialog and keeps it in the dialog field, which the focus
 * listener can reach through this instance.
 */
package talnolor;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertController;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.tickeos.mobile.android.R;

public final class FavoriteDialogs {

    @Nullable
    public androidx.appcompat.app.AlertDialog dialog = null;
    public final Context context;
    public final FavoritesPresenter presenter;

    public interface DialogFactory {
        FavoriteDialogs create(Context context);
    }

    public FavoriteDialogs(Context context, FavoritesPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public final MaterialAlertDialogBuilder createSaveDialog(IntegerCallback integerCallback, String str, Connection2 connection2, ProductIdentifier productIdentifier, FavoriteTarget favoriteTarget) {
        Context context = this.context;
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        String title = context.getString(R.string.eos_ms_fav_prod_save_title);
        // The title and message are written on the builder's parameter object rather than through
        // builder methods.
        AlertController.b params = materialAlertDialogBuilder.a;
        params.e = title;
        params.g = context.getString(R.string.eos_ms_fav_prod_save_text);
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        // Margins of 20 dp left and right and 10 dp below, turned into pixels for this context;
        // the same params object is also handed to MarginTextWatcher with the EditText.
        layoutParams.setMargins(DensityUtils.dpToPx(context, 20.0f), DensityUtils.dpToPx(context, 0.0f), DensityUtils.dpToPx(context, 20.0f), DensityUtils.dpToPx(context, 10.0f));
        EditText editText = new EditText(context);
        editText.setLayoutParams(layoutParams);
        // Fills the field in advance with the name passed in.
        editText.setText(str);
        editText.addTextChangedListener(new MarginTextWatcher(this, editText, layoutParams));
        linearLayout.addView(editText);
        materialAlertDialogBuilder.l(linearLayout);
        // The set listener gets the EditText itself, so it can read the name as it stands at click
        // time, along with the product, connection, target and callback.
        materialAlertDialogBuilder.i(context.getString(R.string.eos_ms_dialog_set), new SaveClickListener(this, editText, productIdentifier, connection2, favoriteTarget, integerCallback));
        materialAlertDialogBuilder.e(context.getString(R.string.eos_ms_dialog_cancel), new CancelClickListener());
        params.n = false;
        // The dialog is created and stored but not shown here; the builder is what the caller gets
        // back.
        this.dialog = materialAlertDialogBuilder.a();
        editText.setOnFocusChangeListener(new DialogFocusListener(this));
        EosViewUtils.postDelayedFocus(editText);
        return materialAlertDialogBuilder;
    }

    public final MaterialAlertDialogBuilder createNameExistsDialog(IntegerCallback integerCallback, String str, Connection2 connection2, ProductIdentifier productIdentifier, FavoriteTarget favoriteTarget) {
        Context context = this.context;
        // The message includes the existing name; the set listener gets that name and all the save
        // data, so confirming can carry on with them.
        MaterialAlertDialogBuilder builder = DialogBuilders.messageDialog(context, context.getString(R.string.eos_ms_fav_prod_name_exists, str));
        builder.k(R.string.eos_ms_fav_prod_name_exists_title);
        builder.h(R.string.eos_ms_dialog_set, new NameExistsConfirmListener(this, integerCallback, str, connection2, productIdentifier, favoriteTarget));
        return builder;
    }

    @NonNull
    public final MaterialAlertDialogBuilder createSavedDialog(String str) {
        Context context = this.context;
        MaterialAlertDialogBuilder builder = DialogBuilders.messageDialog(context, context.getString(R.string.eos_ms_favorite_dialog_saved_successful_msg, str));
        builder.k(R.string.eos_ms_favorite_dialog_saved_successful_title);
        return builder;
    }
}
