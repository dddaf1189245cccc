package talnolor;

import de.talnolor.model.BitFlags;

/**
 * Told when the selected products change, with the new product mask.
 */
public interface ProductMaskCallback {
    void onProductMaskChanged(BitFlags productMask);
}
