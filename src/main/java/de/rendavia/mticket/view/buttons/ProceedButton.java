/*
 * Sets the proceed button's label and a matching tracking string from the next checkout step.
 * Callers pass the step code plus the price, the selected product, a cart-changed flag and the
 * cart contents, and only the summary steps look at those extra values. Read getTrackingProduct
 * after updateProceedButton, because the tracking string is only set by that call.
 */
package de.rendavia.mticket.view.buttons;

import android.content.Context;
import android.util.AttributeSet;

import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.cart.CartItem;
import de.rendavia.mticket.model.product.Product;
import de.tickeos.mobile.android.R;

import java.math.BigDecimal;
import java.util.List;

public class ProceedButton extends ThemeButton {

    /**
     * Holds the tracking string for the most recently applied known step. An unknown step leaves
     * it as it was.
     */
    private String trackingProduct = "";

    public ProceedButton(Context context) {
        super(context);
    }

    public ProceedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProceedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Step codes 0, 1, 2 and 6 each map to one fixed label. Codes 3 to 5 share the summary
     * tracking string but pick among several labels. Any other code only logs a warning, so the
     * text and tracking string keep their earlier values.
     */
    public final void updateProceedButton(int nextStep, BigDecimal price, Product selectedProduct, boolean isCartChanged, List<CartItem> cartItems) {
        switch (nextStep) {
            case 0:
                trackingProduct = getContext().getString(R.string.tickeos_tracking_product_button_login);
                setText(R.string.button_proceed_login);
                break;
            case 1:
                trackingProduct = getContext().getString(R.string.tickeos_tracking_product_button_personal_data);
                setText(R.string.button_proceed_customer_data);
                break;
            case 2:
                setText(R.string.button_proceed_payment_list);
                trackingProduct = getContext().getString(R.string.tickeos_tracking_product_button_payment_list);
                break;
            case 6:
                setText(R.string.button_proceed_relation_product);
                trackingProduct = getContext().getString(R.string.tickeos_tracking_product_button_summary);
                break;
            case 3:
            case 4:
            case 5:
                // With the cart feature on, only the changed flag matters here. Price and cart
                // contents are ignored.
                if (BackendConfig.getInstance().isCartEnabled()) {
                    if (isCartChanged) {
                        setText(R.string.button_proceed_summary_cart_changes);
                    } else {
                        setText(R.string.button_proceed_summary_cart);
                    }
                } else {
                    if (isCartChanged) {
                        setText(R.string.button_proceed_summary_cart_changes);
                    } else if ((price != null && price.compareTo(BigDecimal.ZERO) == 0) && cartItems != null) {
                        boolean itemInCart = false;
                        if (!cartItems.isEmpty()) {
                            for (CartItem item : cartItems) {
                                // The product is matched with equals against each item's product.
                                // A null selected product or an empty list never matches, so that
                                // case ends in the price-zero label.
                                if (selectedProduct != null && selectedProduct.equals(item.getProduct())) {
                                    itemInCart = true;
                                    break;
                                }
                            }
                        }
                        if (itemInCart) {
                            setText(R.string.button_proceed_summary_no_cart_validate);
                        } else {
                            setText(R.string.button_proceed_summary_no_cart_price_zero);
                        }
                    } else {
                        setText(R.string.button_proceed_summary_no_cart);
                    }
                }
                trackingProduct = getContext().getString(R.string.tickeos_tracking_product_button_summary);
                break;
            default:
                LogCat.w(ProceedButton.class.getSimpleName(), "updateProceedButton: unknown nextStep=" + nextStep);
        }
    }

    public final String getTrackingProduct() {
        return trackingProduct;
    }
}
