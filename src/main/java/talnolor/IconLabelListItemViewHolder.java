/*
 * List row that shows a field's label as primary text, its display text as the item label and a
 * fixed credits icon on the left. onCreateView builds the EosUiListItem and keeps its wrapper in
 * listItemHolder. onValueChanged later writes into that same wrapper, so it depends on
 * onCreateView having run first.
 */
package talnolor;

import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

public final class IconLabelListItemViewHolder extends RevokeConfirmationItem {
    public ListItemViewWrapper listItemHolder;

    public IconLabelListItemViewHolder(LayoutFieldPresenter dataHolder) {
        super(dataHolder);
    }

    @Override
    public final ListItemView onCreateView(LayoutInflater layoutInflater, BaseLayoutField baseLayoutField) {
        // The icon-label style attribute is passed as the default style, with no AttributeSet.
        EosUiListItem eosUiListItem = new EosUiListItem(getItemContext(), null, R.attr.eosUiListItemIconLabelStyle);
        this.listItemHolder = new ListItemViewWrapper(eosUiListItem);
        this.listItemHolder.setPrimaryText(baseLayoutField.getLabel());
        String text = baseLayoutField.getContentModel().getDisplayText();
        // A null display text leaves the label unset. Text is parsed as HTML with Html.fromHtml
        // and flag 0 only when the holder has HTML enabled.
        if (text != null) {
            if (isHtmlEnabled()) {
                this.listItemHolder.listItem.setLabel(Html.fromHtml(text, 0));
            } else {
                this.listItemHolder.listItem.setLabel(text);
            }
        }
        ListItemViewWrapper listItemViewWrapper2 = this.listItemHolder;
        ThreadLocal<TypedValue> typedValue = ResourceCompat.TEMP_TYPED_VALUE;
        // The drawable is loaded with the item context's theme so its themed attributes resolve.
        listItemViewWrapper2.setLeftIconDrawable(getItemContext().getResources().getDrawable(R.drawable.eos_ui_ic_credits, getItemContext().getTheme()));
        return this.listItemHolder;
    }

    @Override
    public final void onValueChanged(ListItemView listItemView, String str, int i) {
        // Type 1 replaces the label text and clears the value text, and type 2 sets only the value
        // text. Other types change no text.
        if (i == 1) {
            if (isHtmlEnabled()) {
                this.listItemHolder.listItem.setLabel(Html.fromHtml(str, 0));
            } else {
                this.listItemHolder.listItem.setLabel(str);
            }
            this.listItemHolder.setValueText(null);
        } else if (i == 2) {
            this.listItemHolder.setValueText(str);
        }
        // Runs for every change type, so the enabled state always follows isEditable.
        listItemView.getView().setEnabled(isEditable());
    }
}
