/*
 * One-argument callback where kind selects the binding. Kind 0 binds an optional URL string to a
 * button, and any other kind installs a ProductFilterAdapter, built from the host's config and the
 * given filter, on a ProductSelectionView; both return ghi.a.
 */
package talnolor;

import android.view.View;
import android.widget.Button;

import de.talnolor.model.ProductFilter;
import de.talnolor.ui.view.ProductSelectionView;

public final class ProductSelectionBinder implements t36 {
    public final int kind;
    public final View view;
    public final Object target;

    /**
     * The parameter order (view, kind, target) differs from the field order.
     */
    public ProductSelectionBinder(View view, int i, Object obj) {
        this.kind = i;
        this.view = view;
        target = obj;
    }

    @Override // haf.t36
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String url = (String) obj;
                Button button = (Button) this.view;
                if (button != null) {
                    // A non-empty URL shows the button (VISIBLE, 0) with a listener for that URL,
                    // while a null or empty one hides it with GONE (8). A null button is left
                    // alone.
                    if (url != null && url.length() != 0) {
                        button.setVisibility(0);
                        button.setOnClickListener(new WebViewClickListener((BaseBookingDetailsFragment) this.target, url));
                    } else {
                        button.setVisibility(8);
                    }
                }
                return ghi.a;
            default:
                ProductFilter productFilter = (ProductFilter) obj;
                ((ProductSelectionView) this.view).setProdAdapter(new ProductFilterAdapter(((ProductSelectionHost) this.target).config, productFilter));
                return ghi.a;
        }
    }
}
