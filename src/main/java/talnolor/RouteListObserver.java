/*
 * Observer that puts each new list into the fragment's product adapter, refreshes the whole list
 * and then shows the RecyclerView.
 */
package talnolor;

import java.util.List;

public final class RouteListObserver implements ValueObserver {
    public final ProductListFragment2 owner;

    public RouteListObserver(ProductListFragment2 productListFragment) {
        this.owner = productListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        ProductListFragment2 productListFragment = this.owner;
        ProductAdapter productAdapter = productListFragment.adapter;
        productAdapter.items = list;
        productAdapter.notifyDataSetChanged();
        // 0 is View.VISIBLE, so the list becomes visible once data has arrived.
        productListFragment.recyclerView.setVisibility(0);
    }
}
