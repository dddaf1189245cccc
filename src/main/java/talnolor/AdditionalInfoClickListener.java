/*
 * Shows an additional-information dialog when a view is clicked. It records a tracking event,
 * inflates a field-display layout, fills its label with the HTML given at construction, and opens
 * it in a Material alert dialog. The dialog's single positive button uses DismissOnClickListener2.
 * The item supplies the context for the string lookup, the inflater and the builder.
 */
package talnolor;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.tickeos.mobile.android.R;

public final class AdditionalInfoClickListener implements View.OnClickListener {
    public final RevokeConfirmationItem item;
    public final String html;

    public AdditionalInfoClickListener(RevokeConfirmationItem revokeConfirmationItem, String html) {
        this.item = revokeConfirmationItem;
        this.html = html;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BaseFragment baseFragment = this.item;
        TrackingManager.getInstance().trackEvent(baseFragment.context().getString(R.string.eos_ms_tickeos_tracking_product_button_additional_info));
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(baseFragment.context());
        View viewInflate = LayoutInflater.from(baseFragment.context()).inflate(R.layout.eos_ms_tickeos_layoutfield_display, null);
        ((TextView) viewInflate.findViewById(R.id.tickeos_layout_field_label)).setText(Html.fromHtml(this.html, 0));
        builder.setView(viewInflate);
        builder.setPositiveButton(R.string.eos_ms_dialog_set, new DismissOnClickListener2());
        builder.show();
    }
}
