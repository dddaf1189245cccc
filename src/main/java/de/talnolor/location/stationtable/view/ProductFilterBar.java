/*
 * Edits a product mask with a horizontal list of toggle buttons, one per product entry.
 * setAvailableProducts filters the given ProductFilter list through GroupResolver, inflates a
 * ComplexToggleButton for each resulting entry and hands them to the inner adapter, whose item
 * views are those same buttons. A toggle merges or removes that entry's mask in selectedProducts
 * and reports a changed mask to the selection listener; updateButtons then re-syncs every button's
 * checked state and content description. The updatingSelection flag keeps toggles caused by that
 * re-sync from running the listener logic again.
 */
package de.talnolor.location.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;
import de.talnolor.model.BitFlags;
import de.talnolor.model.ProductEntry;
import de.talnolor.model.ProductFilter;
import de.talnolor.ui.view.ComplexToggleButton;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.TalnolorTypesKtxKt;

import talnolor.GroupResolver;
import talnolor.MessagesAdapter;
import talnolor.ProductMaskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductFilterBar extends CustomListView {
    public BitFlags availableProducts;
    public List<ProductEntry> products;
    public final ProductAdapter adapter;
    public ProductMaskCallback selectionChangedListener;
    /**
     * Compared by reference in several places, so an equal but distinct object counts as a new
     * selection.
     */
    public BitFlags selectedProducts;
    public boolean stretchItems;
    /**
     * True while buttons are being re-synced; checked-change callbacks return at once while it is
     * set.
     */
    public boolean updatingSelection;

    public final class ProductAdapter extends MessagesAdapter {
        public ArrayList buttons;

        private ProductAdapter() {
            this.buttons = new ArrayList();
        }

        @Override
        public View createEmptyView(ViewGroup viewGroup) {
            return null;
        }

        @Override
        public int getItemCount() {
            return this.buttons.size();
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int i) {
            return (View) this.buttons.get(i);
        }

        /**
         * Relies on buttons and products having the same size and order, which
         * setAvailableProducts ensures by building one button per entry. A button is checked when
         * its entry's mask intersects the selection, so an entry covering several products shows
         * checked if any one of them is selected.
         */
        public void updateButtons() {
            for (int i = 0; i < ProductFilterBar.this.products.size(); i++) {
                ProductEntry productEntry = ProductFilterBar.this.products.get(i);
                boolean intersects = productEntry.getMask().intersects(ProductFilterBar.this.selectedProducts);
                ((ComplexToggleButton) this.buttons.get(i)).setContentDescription(ProductFilterBar.this.getResources().getString(R.string.haf_descr_product_filter_text, productEntry.getName(), ProductFilterBar.this.getResources().getString(intersects ? R.string.haf_descr_product_filter_text_active : R.string.haf_descr_product_filter_text_inactive)));
                ((ComplexToggleButton) this.buttons.get(i)).setChecked(intersects);
            }
        }
    }

    /**
     * Bound to one button by its position in products; setAvailableProducts replaces every button
     * and its listener together, so the index matches the current list.
     */
    public final class ProductCheckedListener implements ComplexToggleButton.OnCheckedChangeListener {
        public final int index;

        public ProductCheckedListener(int i) {
            this.index = i;
        }

        @Override
        public void onCheckedChanged(ComplexToggleButton complexToggleButton, boolean z) {
            ProductFilterBar productFilterBar = ProductFilterBar.this;
            if (productFilterBar.updatingSelection) {
                return;
            }
            BitFlags bitFlags = productFilterBar.selectedProducts;
            productFilterBar.updatingSelection = true;
            // Checking merges the entry's mask into the selection with plus; unchecking removes it
            // with andNot.
            BitFlags c = ProductFilterBar.this.products.get(this.index).getMask();
            if (z) {
                ProductFilterBar.this.selectedProducts = ProductFilterBar.this.selectedProducts.plus(c);
            } else {
                ProductFilterBar.this.selectedProducts = ProductFilterBar.this.selectedProducts.andNot(c);
            }
            // Re-syncs every button while the flag is still set, because removing one entry's bits
            // can also clear bits it shares with another entry, whose button then flips without
            // re-entering this listener.
            ProductFilterBar.this.adapter.updateButtons();
            // The listener hears only real changes, judged by equals against the mask from before
            // the toggle; a toggle that leaves the mask equal reports nothing.
            if (!bitFlags.equals(ProductFilterBar.this.selectedProducts)) {
                BitFlags bitFlags2 = ProductFilterBar.this.selectedProducts;
                if (ProductFilterBar.this.selectionChangedListener != null) {
                    ProductFilterBar.this.selectionChangedListener.onProductMaskChanged(bitFlags2);
                }
            }
            ProductFilterBar.this.updatingSelection = false;
        }
    }

    /**
     * Orientation 0 is horizontal; both masks start as the shared ZERO instance, which
     * setAvailableProducts tests by identity.
     */
    public ProductFilterBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.products = Collections.emptyList();
        this.availableProducts = BitFlags.getZERO();
        this.selectedProducts = BitFlags.getZERO();
        this.updatingSelection = false;
        this.stretchItems = false;
        setOrientation(0);
        this.selectedProducts = BitFlags.getZERO();
        ProductAdapter productAdapter = new ProductAdapter();
        this.adapter = productAdapter;
        setAdapter(productAdapter);
    }

    public void setAvailableProducts(BitFlags bitFlags, GroupResolver.GroupType groupType, List<ProductFilter> list) {
        this.availableProducts = bitFlags;
        // Identity check against BitFlags.getZERO(); an empty mask built some other way is not
        // treated as "nothing selected".
        boolean z = this.selectedProducts == BitFlags.getZERO();
        // Entries are filtered against the newly stored available mask before any buttons are
        // built.
        this.products = GroupResolver.filterProducts(getContext(), groupType, this.availableProducts, list);
        // A selection made earlier is kept as it is, including bits of products that are no longer
        // offered.
        if (z) {
            this.selectedProducts = BitFlags.getZERO();
        }
        ProductAdapter productAdapter = this.adapter;
        productAdapter.getClass();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.products.size(); i++) {
            ProductEntry productEntry = this.products.get(i);
            // Inflated with attachToRoot false so the list, not this call, adds the button;
            // stretchItems chooses the stretched layout and is read only here.
            ComplexToggleButton complexToggleButton = (ComplexToggleButton) LayoutInflater.from(getContext()).inflate(this.stretchItems ? R.layout.haf_view_stationtable_overview_options_producticon_stretch_horiz : R.layout.haf_view_stationtable_overview_options_producticon, this, false);
            complexToggleButton.setImageDrawable(TalnolorTypesKtxKt.asProductDrawable(productEntry.getIcon(), getContext()));
            complexToggleButton.setChecked(productEntry.getMask().intersects(this.selectedProducts));
            complexToggleButton.setOnCheckedChangeListener(new ProductCheckedListener(i));
            arrayList.add(complexToggleButton);
        }
        // The whole button list is swapped at once, then descriptions are set and the list's
        // adapterObserver is told to redraw.
        productAdapter.buttons = arrayList;
        this.adapter.updateButtons();
        this.adapterObserver.onChanged();
    }

    /**
     * An equal but distinct mask still re-syncs. The flag is saved and restored around
     * updateButtons, so buttons flipping here never reach the selection listener, and a call made
     * from inside a toggle callback leaves the flag set.
     */
    public void setSelectedProducts(BitFlags bitFlags) {
        if (bitFlags == this.selectedProducts) {
            return;
        }
        this.selectedProducts = bitFlags;
        boolean wasUpdating = this.updatingSelection;
        this.updatingSelection = true;
        this.adapter.updateButtons();
        this.updatingSelection = wasUpdating;
    }

    /**
     * Calls a new listener at once with the current mask, so it starts in step with the buttons;
     * null just removes the listener.
     */
    public void setSelectionChangedListener(ProductMaskCallback productMaskCallback) {
        this.selectionChangedListener = productMaskCallback;
        BitFlags bitFlags = this.selectedProducts;
        if (productMaskCallback != null) {
            productMaskCallback.onProductMaskChanged(bitFlags);
        }
    }

    /**
     * Only notifies the adapter; buttons already inflated keep their old layout until
     * setAvailableProducts builds new ones.
     */
    public void setStretchItems(boolean z) {
        if (this.stretchItems != z) {
            this.stretchItems = z;
            MessagesAdapter messagesAdapter = this.adapter;
            if (messagesAdapter != null) {
                messagesAdapter.notifyDataSetChanged();
            }
        }
    }
}
