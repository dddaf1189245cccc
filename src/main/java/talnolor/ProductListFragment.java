/*
 * A fragment that shows ticket product tabs in a ViewPager and keeps the toolbar title in step
 * with the selected tab. onAttach injects dependencies, and then the superclass attaches.
 * onCreateView inflates the pager layout and builds a TabsPagerAdapter from the activity, child
 * fragment manager and arguments. It also registers a page listener that picks each tab's title.
 * onStart sets the support action bar's elevation to zero.
 */
package talnolor;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import de.tickeos.mobile.android.R;

public class ProductListFragment extends de.rendavia.mticket.BaseTickeosFragment {
    public ViewPager pager;
    public TabsPagerAdapter adapter;

    @Override
    public final boolean handlesBackPress() {
        return false;
    }

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected fields are already set when the
        // superclass attach code runs.
        ServiceLocator.getService(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = (ViewGroup) layoutInflater.inflate(R.layout.eos_ms_fragment_productlist_pager, viewGroup, false);
        this.pager = (ViewPager) view.findViewById(R.id.tickeos_productlist_pager);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        this.adapter = new TabsPagerAdapter(getActivity(), getChildFragmentManager(), getArguments());
        // Keeps one page on each side of the current page alive, so an adjacent tab is not rebuilt
        // when swiped to.
        this.pager.setOffscreenPageLimit(1);
        this.pager.setAdapter(this.adapter);
        // Runs on each page selection and maps the tab's ordinal to a title. Ordinal 0 uses the
        // product category, ordinal 1 the favourites headline, and any other ordinal throws the
        // adapter's unknown-tab error.
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int i) {
                String string;
                ProductListFragment productListFragment = ProductListFragment.this;
                LayoutHandler toolbar = productListFragment.getToolbarController();
                TabsPagerAdapter tabsPagerAdapter = productListFragment.adapter;
                TicketTab ticketTab = tabsPagerAdapter.tabs.get(i);
                int iOrdinal = ticketTab.ordinal();
                Context context = tabsPagerAdapter.activity;
                if (iOrdinal != 0) {
                    if (iOrdinal == 1) {
                        string = context.getString(R.string.eos_ms_headline_favorites);
                    } else {
                        throw tabsPagerAdapter.unknownTabError(ticketTab);
                    }
                } else {
                    // For ordinal 0, the category is decoded from the PRODUCT_CATEGORY JSON
                    // argument. The generic product headline is used when there are no arguments
                    // or when decoding yields null, for example from the empty-string default
                    // given for a missing key.
                    BaseBundle bundle2 = tabsPagerAdapter.arguments;
                    if (bundle2 != null) {
                        String string2 = bundle2.getString("de.rendavia.mticket.TickeosLibrary.PRODUCT_CATEGORY", "");
                        ProductCategory category = string2 != null ? (ProductCategory) JsonUtils.fromJson(ProductCategory.class, string2) : null;
                        if (category != null) {
                            string = category.getName();
                        } else {
                            string = context.getString(R.string.eos_ms_headline_product);
                        }
                    } else {
                        string = context.getString(R.string.eos_ms_headline_product);
                    }
                }
                toolbar.setTitle(string);
            }
        });
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Elevation 0 removes the action bar shadow, and it is applied again on every start, not
        // once.
        getToolbarController().activity.getSupportActionBar().setElevation(0.0f);
    }
}
