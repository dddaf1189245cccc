/*
 * List item wrapper that feeds secondary text into the item's number stepper as an integer instead
 * of showing it as text.
 */
package talnolor;

import eos.uptrade.ui_components.EosUiListItem;

public final class NumberStepperTextSetter extends ListItemViewWrapper {
    @Override
    public final void setSecondaryText(CharSequence charSequence) {
        EosUiListItem eosUiListItem = this.listItem;
        // Nothing happens when the item has no stepper or the text is null.
        if (eosUiListItem.getNumberStepper() != null && charSequence != null) {
            try {
                eosUiListItem.getNumberStepper().setValue(Integer.parseInt(charSequence.toString()));
            } catch (NumberFormatException e) {
                charSequence.toString();
                int i = ChunkedLogger.level;
            }
        }
    }

    public NumberStepperTextSetter(EosUiListItem eosUiListItem) {
        super(eosUiListItem);
    }
}
