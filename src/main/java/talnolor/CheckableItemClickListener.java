/*
 * Handles a click on a checkable option row by running the option's action with the row's item
 * data, then setting the row's check mark from the option's enabled state.
 */
package talnolor;

import android.view.View;

import eos.uptrade.ui_components.EosUiListItem;

public final class CheckableItemClickListener implements View.OnClickListener {
    public final OptionItem viewModel;
    public final OptionsAdapter.OptionViewHolder item;
    public final EosUiListItem listItem;

    public CheckableItemClickListener(OptionItem viewModel, OptionsAdapter.OptionViewHolder item, EosUiListItem listItem) {
        this.viewModel = viewModel;
        this.item = item;
        this.listItem = listItem;
    }

    @Override
    public final void onClick(View view) {
        ItemData itemData = this.item.fragment;
        OptionItem optionItem = this.viewModel;
        optionItem.performAction(itemData);
        // Read after performAction so the check mark shows whatever state the action has just
        // left.
        boolean enabled = optionItem.isEnabled();
        this.listItem.setChecked(enabled);
    }
}
