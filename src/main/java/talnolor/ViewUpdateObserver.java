/*
 * Observer whose behavior depends on mode. Mode 0 rebuilds a dashboard's credit panel from a pair
 * of credit items and purchasable actions. Any other mode passes a GeoPoint to a
 * FavoriteAndDistanceView as its current location. The view field holds the target and is cast to
 * the type its mode expects, so a mismatched pairing throws ClassCastException.
 */
package talnolor;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import de.talnolor.model.GeoPoint;
import de.talnolor.ui.view.FavoriteAndDistanceView;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

import java.util.List;
import kotlin.Pair;

public final class ViewUpdateObserver implements ValueObserver {
    public final int mode;
    public final Object view;

    public ViewUpdateObserver(int i, Object obj) {
        this.mode = i;
        this.view = obj;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0:
                Pair anchorValue = (Pair) value;
                DashboardFragment dashboardFragment = (DashboardFragment) this.view;
                // Does nothing when the backend has no credit support, so the panel keeps what it
                // last showed.
                if (!AppConfig.getCurrentBackend().hasCredit()) {
                    return;
                }
                // first is the credit list and second the action list; if either is empty, the
                // panel and headline are hidden, since 8 matches View.GONE.
                if (((List) anchorValue.first).isEmpty() || ((List) anchorValue.second).isEmpty()) {
                    dashboardFragment.creditsPanel.setVisibility(8);
                    dashboardFragment.creditsHeadline.setVisibility(8);
                    return;
                }
                // Clears the old rows before rebuilding, so repeated updates do not add duplicate
                // entries.
                dashboardFragment.creditsPanel.removeAllViews();
                dashboardFragment.creditsHeadline.setText(dashboardFragment.getString(R.string.eos_ms_tickeos_option_customer_credit_text));
                // Stops after clearing when the fragment has no context, because rows need one;
                // the panel keeps its current visibility.
                if (dashboardFragment.getContext() == null) {
                    return;
                }
                for (int i2 = 0; i2 < ((List) anchorValue.first).size(); i2++) {
                    CreditItem creditItem = (CreditItem) ((List) anchorValue.first).get(i2);
                    ActionModel actionModel = null;
                    // Finds the action with the same product identifier as the credit; if several
                    // match, the last one wins, and if none matches, actionModel stays null.
                    for (ActionModel actionModel2 : (List<ActionModel>) anchorValue.second) {
                        if (actionModel2.getProductIdentifier().equals(creditItem.getProductIdentifier())) {
                            actionModel = actionModel2;
                        }
                    }
                    // Each credit becomes one row with a new view id, its name as headline and its
                    // credit as label.
                    EosUiListItem eosUiListItem = new EosUiListItem(dashboardFragment.getContext(), null, R.attr.eosUiListItemIconLabelStyle);
                    eosUiListItem.setId(View.generateViewId());
                    eosUiListItem.setHeadlineText(creditItem.getName());
                    eosUiListItem.setLabel(creditItem.getCredit());
                    if (eosUiListItem.getLeftIconView() != null) {
                        eosUiListItem.getLeftIconView().setIconDrawableRes(R.drawable.eos_ui_ic_credits);
                    }
                    CharSequence description = creditItem.getDescription();
                    // Only credits with a product identifier get a click listener and may have
                    // their description replaced.
                    if (creditItem.getProductIdentifier() != null) {
                        // Credits without a matching purchasable product get a hint instead of the description
                        hint:
                        {
                            // Breaking out keeps the normal description when an action exists and
                            // the product list is either unknown or contains that product.
                            if (actionModel != null) {
                                List<TagInterface> list = dashboardFragment.products;
                                if (list == null || ProductTreeUtils.containsProduct(list, actionModel.getProductIdentifier())) {
                                    break hint;
                                }
                            }
                            // Timetable-only actions get their own hint; a missing action or any
                            // other action gets the general not-purchasable hint.
                            if (actionModel != null && actionModel.isTimetableOnly()) {
                                description = dashboardFragment.getText(R.string.eos_ms_tickeos_credit_notpurchasable_timetable_hint);
                            } else {
                                description = dashboardFragment.getText(R.string.eos_ms_tickeos_credit_notpurchasable_hint);
                            }
                            // The span over indices 0 to 3 swaps the three characters "(i)" for
                            // the badge image; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                            SpannableString spannableString = new SpannableString("(i) " + ((Object) description));
                            Drawable drawable = dashboardFragment.getContext().getDrawable(R.drawable.eos_ms_tickeos_ic_badge_info);
                            // If the badge drawable cannot be loaded, the description stays as the
                            // plain hint without the "(i) " prefix.
                            if (drawable != null) {
                                int dimensionPixelSize = dashboardFragment.getContext().getResources().getDimensionPixelSize(R.dimen.eos_ms_tickeos_text_badge_size);
                                // Sizes the badge as a square matching the badge text size.
                                drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                                spannableString.setSpan(new ImageSpan(drawable), 0, 3, 33);
                                description = spannableString;
                            }
                        }
                        // The listener receives the matched action, which may be null.
                        eosUiListItem.setOnClickListener(new CreditClickListener(dashboardFragment, actionModel));
                    }
                    // Sets a subtitle only when TextCheck.isPresent accepts the description.
                    if (TextCheck.isPresent(description)) {
                        eosUiListItem.setSubtitleText(description);
                    }
                    dashboardFragment.creditsPanel.addView(eosUiListItem);
                }
                // Shows the panel and headline only after every row has been added; 0 matches
                // View.VISIBLE.
                dashboardFragment.creditsPanel.setVisibility(0);
                dashboardFragment.creditsHeadline.setVisibility(0);
                return;
            // Every mode other than 0 treats the value as a GeoPoint.
            default:
                ((FavoriteAndDistanceView) this.view).setCurrentLocation((GeoPoint) value);
                return;
        }
    }
}
