/*
 * Click handler for one option row. It runs the option's action against the row's fragment, then
 * updates the row's checkmark to match the option's enabled state.
 */
package talnolor;

import android.view.View;

import eos.uptrade.ui_components.EosUiListItem;

public final class ItemCheckClickListener implements View.OnClickListener {
    public final OptionItem optionItem;
    public final OptionsAdapter.OptionViewHolder viewHolder;
    public final EosUiListItem listItem;
    public ItemCheckClickListener(OptionItem optionItem, OptionsAdapter.OptionViewHolder eosUiCheckItemViewHolder, EosUiListItem eosUiCheckItem) {
        this.optionItem = optionItem;
        this.viewHolder = eosUiCheckItemViewHolder;
        this.listItem = eosUiCheckItem;
    }

    @Override
    public final void onClick(View view) {
        InfoOptionFragment fragment = this.viewHolder.fragment;
        OptionItem selectionHandler = this.optionItem;
        selectionHandler.performAction(fragment);

        // The state is read after performAction, so the checkmark shows whatever the action left
        // behind. For example, an action that disables the option leaves the row unchecked.
        boolean isEnabled = selectionHandler.isEnabled();
        this.listItem.setChecked(isEnabled);
    }
}
