package de.talnolor.utils;

import android.content.Context;

import de.talnolor.model.ProductIcon;

public final class ProductResourceProviderKt {

    // Falls back to a default icon using the product signet text color
    public static final ProductIcon _access$initIcon(Context context, ProductIcon icon) {
        // A null icon is replaced by a default whose color is the product signet text color. A
        // non-null icon is returned unchanged.
        return icon == null
                ? new ProductIcon(null, ColorUtilsKt.getTalnolorColor(context, de.talnolor.common.R.color.haf_product_signet_text),
                16379) : icon;
    }
}
