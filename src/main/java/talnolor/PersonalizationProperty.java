/*
 * Form property whose checked state hides or shows the form's contact input rows. setValue and
 * onRestore map the value to row visibility: a checked value hides the rows, and isValid only
 * passes while unchecked. When the property is bound unchecked and the contacts permission can
 * still be requested, a dialog is shown whose negative button leaves the screen.
 */
package talnolor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class PersonalizationProperty extends ContactChooserBase implements ParameterContributor {

    /**
     * Set on the first updateRowVisibility call. After that the cached contactRows are used
     * instead of scanning the form again, so input rows added to the form later are not affected.
     */
    public boolean contactRowsLoaded = false;
    public final ArrayList<LayoutFieldPresenter> contactRows = new ArrayList<>();

    public PersonalizationProperty(LayoutFieldPresenter presenter) {
        super(presenter, "personalization_property");
    }

    @Override
    public final void addParameters(LinkedHashMap parameterMap) {
    }

    @Override
    public final void onRestore() {
        updateRowVisibility(isChecked());
    }

    @Override
    public final void onConfirmed() {
        state.setComplete(true);
    }

    @Override
    public final void onBind(ListItemView textView) {
        super.onBind(textView);

        if (!isChecked() && PermissionHelper.isRequestable(getContext(), "android.permission.READ_CONTACTS")) {
            Dialog dialog = createDialog();
            // show() comes before findViewById because the dialog's views exist only once it has
            // been created.
            dialog.show();

            // The view is looked up on the dialog that is shown.
            TextView errorText = dialog.findViewById(R.id.dialog_error);
            if (errorText != null) {
                if (hasError()) {
                    errorText.setText(errorMessage);
                    errorText.setVisibility(View.VISIBLE);
                } else {
                    errorText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final boolean isValid() {
        return !isChecked();
    }

    @Override
    public final void setValue(String newValue) {
        // Exactly "true" or "false" is stored as given, "{}" counts as true and any other text
        // counts as false. A null value throws NullPointerException.
        if (newValue.equals(Boolean.TRUE.toString()) || newValue.equals(Boolean.FALSE.toString())) {
            boolean arbitrateRights = Boolean.parseBoolean(newValue);
            updateRowVisibility(arbitrateRights);
            updateValue(newValue, true);
        } else {
            if (newValue.equals("{}")) {
                updateRowVisibility(true);
                updateValue(Boolean.TRUE.toString(), true);
            } else {
                updateRowVisibility(false);
                updateValue(Boolean.FALSE.toString(), true);
            }
        }
    }

    public final void updateRowVisibility(boolean visible) {
        // Checked means hidden: true gives GONE and false gives VISIBLE.
        int dim = visible ? View.GONE : View.VISIBLE;

        if (contactRowsLoaded) {
            for (LayoutFieldPresenter row : contactRows) {
                row.viewType.getViewHolder().getView().setVisibility(dim);
                row.viewType.refresh();
            }
        } else {
            contactRowsLoaded = true;
            Iterator<LayoutFieldPresenter> ticketFieldIterator = screen.form.fields.iterator();
            while (ticketFieldIterator.hasNext()) {
                LayoutFieldPresenter row = ticketFieldIterator.next();
                // Only fields whose type is an InputFieldFactory are toggled and cached.
                if (row.fieldType instanceof InputFieldFactory) {
                    row.viewType.getViewHolder().getView().setVisibility(dim);
                    row.viewType.refresh();
                    contactRows.add(row);
                }
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int clicked) {
        // Only the negative button acts: it dismisses the dialog and navigates back, and other
        // buttons are ignored.
        if (clicked == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
            screen.controller.navigateBack();
        }
    }
}
