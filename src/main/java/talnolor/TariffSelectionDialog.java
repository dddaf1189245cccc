/*
 * Holds the tariff groups, the current filter selection and an update listener for a tariff choice
 * dialog. Its inner listener tracks the highlighted option and, when the choice is confirmed,
 * updates the label and reports the choice to the update listener.
 */
package talnolor;

import android.content.DialogInterface;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.tariff.TariffGroup;

import java.util.List;

public final class TariffSelectionDialog {
    public static final int[] RADIO_SWITCH_IDS = new int[]{R.id.radio_tariff_switch_1, R.id.radio_tariff_switch_2};
    public final ItemUpdateListener tariffAdapter;
    public final List<TariffGroup> tariffs;
    public final TariffFilterSelection tariffListener;

    public final class TariffChoiceClickListener implements DialogInterface.OnClickListener {
        public final TextView label;
        public final CharSequence[] options;
        /**
         * Starts at the tariff's index in the current selection and follows each item tap until
         * the dialog is confirmed.
         */
        public int selectedIndex;
        public final TariffItem tariff;

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            // -2 is DialogInterface.BUTTON_NEGATIVE, which dismisses without changes; -1 is
            // BUTTON_POSITIVE, which applies the choice; any other value is a list position and
            // only updates selectedIndex.
            if (i != -2) {
                if (i != -1) {
                    this.selectedIndex = i;
                    return;
                }
                // options must have an entry at selectedIndex, so indexOf must have returned a
                // valid position if the user confirms without tapping an item.
                this.label.setText(this.options[this.selectedIndex]);
                TariffSelectionDialog.this.tariffAdapter.onItemUpdated(this.tariff, this.selectedIndex);
                dialogInterface.dismiss();
                return;
            }
            dialogInterface.dismiss();
        }

        public TariffChoiceClickListener(TariffItem tariffItem, TextView textView, CharSequence[] charSequenceArr) {
            this.label = textView;
            this.options = charSequenceArr;
            this.tariff = tariffItem;
            this.selectedIndex = TariffSelectionDialog.this.tariffListener.indexOf(tariffItem);
        }
    }

    public TariffSelectionDialog(List<TariffGroup> list, TariffFilterConfig tariffFilterConfig, TariffFilterSelection tariffFilter2, ItemUpdateListener itemUpdateListener) {
        this.tariffs = list;
        this.tariffListener = tariffFilter2;
        this.tariffAdapter = itemUpdateListener;
    }
}
