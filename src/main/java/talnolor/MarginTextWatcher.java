/*
 * Watches a favorite name field and, on every change, adjusts the margins around it: an empty name
 * also gets an error message and a larger bottom margin, a non-empty name a small bottom margin.
 * Only onTextChanged does any work.
 */
package talnolor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.tickeos.mobile.android.R;

public final class MarginTextWatcher implements TextWatcher {

    public final FavoriteDialogs favoriteDialog;
    public final EditText editText;
    public final LinearLayout.LayoutParams layoutParams;

    public MarginTextWatcher(final FavoriteDialogs favoriteDialog, final EditText editText, final LinearLayout.LayoutParams layoutParams) {
        this.favoriteDialog = favoriteDialog;
        this.editText = editText;
        this.layoutParams = layoutParams;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Margins are 20 dp left, 0 top and 20 right, with a bottom of 50 dp when empty and 10 dp
        // otherwise, each converted to pixels through the dialog's context.
        if (s.length() == 0) {
            editText.setError(favoriteDialog.context.getString(R.string.eos_ms_favorite_dialog_not_empty_error));
            layoutParams.setMargins(DensityUtils.dpToPx(favoriteDialog.context, 20.0F), DensityUtils.dpToPx(favoriteDialog.context, 0.0F),
                    DensityUtils.dpToPx(favoriteDialog.context, 20.0F), DensityUtils.dpToPx(favoriteDialog.context, 50.0F));
        } else {
            layoutParams.setMargins(DensityUtils.dpToPx(favoriteDialog.context, 20.0F), DensityUtils.dpToPx(favoriteDialog.context, 0.0F),
                    DensityUtils.dpToPx(favoriteDialog.context, 20.0F), DensityUtils.dpToPx(favoriteDialog.context, 10.0F));
        }
        // Setting the params again is what makes the view pick up the changed margins; changing
        // the object alone does not request a new layout.
        editText.setLayoutParams(layoutParams);
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
