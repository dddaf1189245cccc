/*
 * Click handler that creates a product voucher fragment with origin set to "direct" and shows it
 * through the dashboard host's navigator under a fixed tag.
 */
package talnolor;

import android.view.View;

public final class ProductVoucherClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public ProductVoucherClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = DashboardFragment.stableFlags;
        ProductVoucherFragment productVoucherFragment = new ProductVoucherFragment();
        productVoucherFragment.getArgumentsBundle().putString("origin", "direct");
        // The tag string is the one the fragment is shown under; a new fragment instance is
        // created on every click.
        this.fragment.host.getNavigator().showFragment(productVoucherFragment, null, true, "ProductVoucherFragment");
    }
}
