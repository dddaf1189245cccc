/*
 * A dialog click handler that, on confirmation, adds a copy of the fragment's built cart product
 * to the cart for the stored purchase target.
 */
package talnolor;

import android.content.DialogInterface;

public final class ConfirmPurchaseListener implements DialogInterface.OnClickListener {
    public final ProductFragment fragment;
    public final PurchaseAction target;

    public ConfirmPurchaseListener(ProductFragment fragment, PurchaseAction target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = ProductFragment.FAVOURITE_ID_KEY;
        ProductFragment productFragment = fragment;
        // A null context means the fragment is no longer attached, so the click is only logged and
        // the cart is left untouched.
        if (productFragment.getContext() == null) {
            ChunkedLogger.log("ProductFragment", "showSimilarPurchaseConfirmedDialog: result from leaked state");
            return;
        }
        CartProduct cartProduct = CartProduct.copy(productFragment.buildCartProduct(false), null, null, null, null, null, false, null, 0L, null, null, null, 523519);
        productFragment.addToCart(target, cartProduct);
    }
}
