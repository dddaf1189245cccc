/*
 * Serves two callbacks through one host object, cast differently in each method. onResult treats
 * the host as a Fragment and shows a short toast saying whether the product was found.
 * onProductMaskChanged treats it as StationTableOverviewOptions and forwards the mask to that
 * object's listener when one is set.
 */
package talnolor;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import de.talnolor.location.stationtable.StationTableOverviewOptions;
import de.talnolor.model.BitFlags;

public final class ProductSearchCallback implements ProductMaskCallback, BooleanCallback2 {

    public final Object host;

    public ProductSearchCallback(Object host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean z) {
        Toast.makeText(((Fragment) host).getActivity(), "The product was ".concat(z ? "found" : "NOT found"), 0).show();
    }

    @Override
    public void onProductMaskChanged(BitFlags bitFlags) {
        ProductMaskCallback productMaskCallback = ((StationTableOverviewOptions) host).selectionChangedListener;
        if (productMaskCallback != null) {
            productMaskCallback.onProductMaskChanged(bitFlags);
        }
    }
}
