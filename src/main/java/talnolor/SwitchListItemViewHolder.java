/*
 * A list item wrapper that sets a checked state. It uses the item's embedded switch when one
 * exists and otherwise sets the item's own checked state.
 */
package talnolor;

import eos.uptrade.ui_components.EosUiListItem;

public final class SwitchListItemViewHolder extends ListItemViewWrapper {
    public SwitchListItemViewHolder(EosUiListItem eosUiListItem) {
        super(eosUiListItem);
    }

    public final void setSwitchChecked(boolean checked) {
        EosUiListItem eosUiListItem = this.listItem;
        if (eosUiListItem.getSwitch() != null) {
            eosUiListItem.getSwitch().setChecked(checked);
        } else {
            eosUiListItem.setChecked(checked);
        }
    }
}
