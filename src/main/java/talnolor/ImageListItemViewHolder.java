/*
 * Creates the image-style list row. It builds an EosUiListItem, stores it in the inherited
 * listItem field, wraps it in an ImageItemView, sets headline style 2 with no foreground, and then
 * binds the field through bindItem before returning the wrapper.
 */
package talnolor;

import android.view.LayoutInflater;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

public final class ImageListItemViewHolder extends RevokeConfirmationItem {
    public ImageListItemViewHolder(LayoutFieldPresenter dataHolder) {
        super(dataHolder);
    }

    @Override
    public final ListItemView onCreateView(LayoutInflater layoutInflater, BaseLayoutField baseLayoutField) {
        EosUiListItem eosUiListItem = new EosUiListItem(getItemContext(), null, R.attr.eosUiListItemImageStyle);
        this.listItem = eosUiListItem;
        ImageItemView imageItemView = new ImageItemView(eosUiListItem);
        this.listItem.setHeadlineStyle(2);
        this.listItem.setForeground(null);
        bindItem(imageItemView, baseLayoutField);
        return imageItemView;
    }
}
