/*
 * Wraps a cart product list item for the ViewWrapper contract by stacking it above a divider in a
 * vertical LinearLayout, and getView returns that layout. Primary and secondary text go to the
 * item's headline and subtitle. Image URL and highlight calls have empty bodies and change
 * nothing.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import eos.uptrade.ui_components.EosUiListItemCartProduct;

public final class CartProductItem extends ViewWrapper {
    public final EosUiListItemCartProduct product;

    public final LinearLayout view;

    public CartProductItem(EosUiListItemCartProduct eosUiListItemCartProduct, Context context) {
        this.product = eosUiListItemCartProduct;
        LinearLayout linearLayout = new LinearLayout(context);
        // Orientation 1 is LinearLayout.VERTICAL, so the divider is placed below the product item.
        linearLayout.setOrientation(1);
        linearLayout.addView(eosUiListItemCartProduct);
        linearLayout.addView(createDivider(context));
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; the item and the container share
        // this one params object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        eosUiListItemCartProduct.setLayoutParams(layoutParams);
        linearLayout.setLayoutParams(layoutParams);
        this.view = linearLayout;
    }

    @Override
    public final View getView() {
        return this.view;
    }

    @Override
    public final void setPrimaryText(CharSequence charSequence) {
        this.product.setHeadlineText(charSequence);
    }

    @Override
    public final void setSecondaryText(CharSequence charSequence) {
        this.product.setSubtitleText(charSequence);
    }

    @Override
    public final void setImageUrl(String url) {
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
    }
}
