/*
 * Observer that rebuilds the dashboard's top-seller panel each time its list of item models
 * changes. A non-empty list shows the panel and its headline, clears the old rows and adds one
 * list item per model. Each item shows a medal icon, the model's name and its description when
 * present, and carries a click listener bound to that model. An empty list hides both the panel
 * and the headline.
 */
package talnolor;

import android.view.View;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

import java.util.Iterator;
import java.util.List;

public final class ListItemsObserver implements ValueObserver {
    public final /* synthetic */ DashboardFragment f$0;

    public /* synthetic */ ListItemsObserver(DashboardFragment dashboardFragment) {
        this.f$0 = dashboardFragment;
    }

    @Override // talnolor.ValueObserver
    public final void onChanged(Object obj) {
        List list = (List) obj;
        DashboardFragment dashboardFragment = this.f$0;
        if (!list.isEmpty()) {
            dashboardFragment.topSellerPanel.setVisibility(0);
            dashboardFragment.topSellerHeadline.setVisibility(0);
            // Clearing first keeps repeated updates from stacking rows from earlier lists.
            dashboardFragment.topSellerPanel.removeAllViews();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ListItemModel listItemModel = (ListItemModel) it.next();
                EosUiListItem eosUiListItem = new EosUiListItem(dashboardFragment.requireContext(), null, R.attr.eosUiListItemIconImageStyle);
                // Each row receives a freshly generated view id.
                eosUiListItem.setId(View.generateViewId());
                eosUiListItem.setHeadlineText(listItemModel.getName());
                if (eosUiListItem.getLeftIconView() != null) {
                    eosUiListItem.getLeftIconView().setIconDrawableRes(R.drawable.eos_ui_ic_medal);
                }
                // A null or empty description leaves the subtitle unset.
                if (listItemModel.getDescription() != null && !listItemModel.getDescription().isEmpty()) {
                    eosUiListItem.setSubtitleText(listItemModel.getDescription());
                }
                eosUiListItem.setOnClickListener(new TopSellerClickListener(dashboardFragment, listItemModel));
                dashboardFragment.topSellerPanel.addView(eosUiListItem);
            }
            return;
        }
        dashboardFragment.topSellerPanel.setVisibility(8);
        dashboardFragment.topSellerHeadline.setVisibility(8);
    }
}
