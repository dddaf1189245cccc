/*
 * A form field that opens an AlertDialog when its row is clicked. The subclass creates the dialog,
 * which is built on first use and then reused, and supplies the text to apply. The positive and
 * negative buttons are rewired to onClick, so the dialog stays open while validation reports an
 * error. Button code -5 applies the input and then moves focus to the next field.
 */
package talnolor;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

public abstract class DialogFormField extends BaseFragment implements DialogInterface.OnClickListener {

    public androidx.appcompat.app.AlertDialog dialog;
    public boolean dialogShown = false;

    public DialogFormField(final LayoutFieldPresenter presenter, final String str) {
        super(presenter, str);
    }

    @Override
    public ListItemViewWrapper createViewHolder(LayoutInflater inflater, BaseLayoutField layoutField) {
        // Every dialog field uses an EosUiListItem row with the icon-label style.
        return new ListItemViewWrapper(new EosUiListItem(getContext2(), null, R.attr.eosUiListItemIconLabelStyle));
    }

    @Override
    public final void onViewClicked(final ListItemView view) {
        this.showDialog();
    }

    /**
     * Positive and -5 apply the entered text through the validating path. The dialog closes when
     * nothing is pending, and always for negative, neutral and -5; only -5 then moves focus
     * onward.
     */
    @Override
    public void onClick(final DialogInterface dialogInterface, final int idx) {
        if (idx == DialogInterface.BUTTON_POSITIVE || idx == -5) {
            this.applyValue(this.getInputText());
        }
        if (!this.hasPendingState() || (idx == DialogInterface.BUTTON_NEGATIVE || idx == DialogInterface.BUTTON_NEUTRAL || idx == -5)) {
            dialogInterface.dismiss();
            if (idx == -5) {
                this.moveFocusNext();
            }
        }
    }

    public androidx.appcompat.app.AlertDialog getDialog() {
        if (dialog == null) {
            dialog = createDialog();
        }
        return dialog;
    }

    public abstract String getInputText();

    /**
     * The dialog must be shown before findViewById can find its error text and buttons. The error
     * text is hidden again on each opening.
     */
    public void showDialog() {
        androidx.appcompat.app.AlertDialog dialogInstance = this.getDialog();
        if (dialogInstance != null) {
            dialogInstance.show();

            TextView view = dialogInstance.findViewById(R.id.dialog_error);

            if (view != null) {
                view.setVisibility(View.GONE);
            }

            // The button listeners are replaced only on the first showing. They replace the
            // buttons' default handling, which would dismiss the dialog, so onClick decides when
            // it closes. The neutral button keeps its default handling.
            if (!this.dialogShown) {
                this.dialogShown = true;
                Button view2 = dialogInstance.findViewById(android.R.id.button1);
                if (view2 != null) {
                    view2.setOnClickListener(new DialogFormField.ButtonClickListener(this.dialog, this, DialogInterface.BUTTON_POSITIVE));
                }
                Button view3 = dialogInstance.findViewById(android.R.id.button2);
                if (view3 != null) {
                    view3.setOnClickListener(new DialogFormField.ButtonClickListener(this.dialog, this, DialogInterface.BUTTON_NEGATIVE));
                }
            }
        } else {
            ChunkedLogger.log("ViewTypeDialog", "showDialog: dialog == null");
        }
    }

    /**
     * Forwards a button click to a DialogInterface listener with a fixed button code and the
     * captured dialog.
     */
    public static final class ButtonClickListener implements View.OnClickListener {
        public final androidx.appcompat.app.AlertDialog dialog;
        public final DialogInterface.OnClickListener listener;
        public final int buttonId;

        public ButtonClickListener(androidx.appcompat.app.AlertDialog dialog, DialogInterface.OnClickListener listener, int buttonId) {
            this.dialog = dialog;
            this.listener = listener;
            this.buttonId = buttonId;
        }

        @Override
        public final void onClick(View v) {
            this.listener.onClick(dialog, buttonId);
        }
    }

    public abstract androidx.appcompat.app.AlertDialog createDialog();
}
