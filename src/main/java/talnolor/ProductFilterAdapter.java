/*
 * List adapter that builds one product check box for each option of a product filter when it is
 * created. Each box shows the option's name and icon and is tagged with the option's id, and the
 * adapter hands out those same views by position. updateSelection checks each box whose option
 * mask is contained in the given flags.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.model.BitFlags;
import de.talnolor.model.ProductEntry;
import de.talnolor.model.ProductFilter;
import de.talnolor.ui.view.ProductCheckBox;
import de.talnolor.utils.TalnolorTypesKtxKt;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProductFilterAdapter extends MessagesAdapter {
    /**
     * Index i holds the box for products.get(i); updateSelection depends on this match.
     */
    public final ArrayList checkBoxes = new ArrayList();
    public final List<ProductEntry> products;

    public ProductFilterAdapter(Context context, ProductFilter productFilter) {
        // The options list is kept as given and is read by index again in updateSelection.
        this.products = productFilter.getOptions();
        for (ProductEntry productEntry : this.products) {
            ProductCheckBox productCheckBox = new ProductCheckBox(context);
            productCheckBox.initViews();
            productCheckBox.setText(productEntry.getName());
            productCheckBox.setTag(productEntry.getId());
            ViewUtils.setClickableViewBackground(productCheckBox);
            productCheckBox.setProductIcon(TalnolorTypesKtxKt.asProductDrawable(productEntry.getIcon(), context));
            this.checkBoxes.add(productCheckBox);
        }
    }

    @Override
    public final int getItemCount() {
        return this.checkBoxes.size();
    }

    /**
     * This adapter has no empty view.
     */
    @Override
    public final View createEmptyView(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int position) {
        // Returns the box built in the constructor instead of inflating a new view, so a position
        // always gets the same view instance.
        return (View) this.checkBoxes.get(position);
    }

    public final void updateSelection(BitFlags bitFlags) {
        if (!this.checkBoxes.isEmpty()) {
            int i = 0;
            while (i < this.checkBoxes.size()) {
                ((ProductCheckBox) this.checkBoxes.get(i)).setChecked(bitFlags.contains(this.products.get(i).getMask()));
                i++;
            }
        }
    }
}
