/*
 * Adapts an EosUiListItem to ListItemViewWrapper, routing primary text to the headline and
 * secondary text to the description.
 */
package talnolor;

import eos.uptrade.ui_components.EosUiListItem;

public final class EosListItemViewWrapper extends ListItemViewWrapper
{
    public EosListItemViewWrapper(EosUiListItem eosUiListView)
    {
        super(eosUiListView);
    }

    @Override
    public final void setPrimaryText(CharSequence charSequence)
    {
        // listItem comes from the superclass and is the view passed to the constructor.
        listItem.setHeadlineText(charSequence);
    }

    @Override
    public final void setSecondaryText(CharSequence charSequence)
    {
        // Secondary text lands in the item's description slot, not a second headline.
        listItem.setDescription(charSequence);
    }
}
