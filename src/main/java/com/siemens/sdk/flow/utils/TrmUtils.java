/*
 * Provides one shared TrmUtils that connects host screens to campaign banners, popups and loyalty
 * redeem views supplied by the Trm singleton. Callers bind a context or activity through
 * getInstance or init. After that, addBanner and addPopup get the CampaignBannerHelper from Trm
 * and attach banner views, clickEvent passes taps on them to the helper, and onResume and onPause
 * pass lifecycle calls to it. The helper is cached in a field, so methods that use it without
 * fetching it first rely on an earlier call having set it.
 */
package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.loyalty.domain.LoyaltyRedeemHelper;
import com.siemens.sdk.flow.loyalty.domain.OnLoyaltyRedeemChangedListener;
import com.siemens.sdk.flow.trm.CampaignBannerHelper;

public class TrmUtils {
    private static final String TAG = TrmUtils.class.getSimpleName();
    private static final TrmUtils ourInstance = new TrmUtils();
    private boolean TRM_MASTER_SWITCH = false;
    Activity app;
    CampaignBannerHelper campaignBannerHelper;
    Context ctx;
    LoyaltyRedeemHelper loyaltyRedeemHelper;
    PopupWindow popupWindow;
    Trm trm;

    public static TrmUtils getInstance() {
        return ourInstance;
    }

    private LoyaltyRedeemHelper getLoyaltyRedeemHelper() {
        if (this.loyaltyRedeemHelper == null) {
            this.loyaltyRedeemHelper = this.trm.getLoyaltyRedeemHelper();
        }
        return this.loyaltyRedeemHelper;
    }

    private TrmUtils() {
    }

    public static TrmUtils getInstance(Context context) {
        ourInstance.init(context);
        return ourInstance;
    }

    public static TrmUtils getInstance(Activity activity) {
        ourInstance.init(activity);
        return ourInstance;
    }

    /**
     * Keeps an existing Trm if one is set; the Activity overload below always fetches Trm again.
     */
    public TrmUtils init(Context ctx) {
        this.ctx = ctx;
        if (trm == null) {
            trm = Trm.getInstance();
        }
        return ourInstance;
    }

    public TrmUtils init(Activity app) {
        this.app = app;
        this.ctx = app;
        trm = Trm.getInstance();
        return ourInstance;
    }

    /**
     * Refreshes the cached helper from Trm and counts banners for the placement, with the language
     * fixed to "en".
     */
    public int getBannerCount(String placement) {
        this.campaignBannerHelper = this.trm.getCampaignBannerHelper();
        return this.campaignBannerHelper.getBannerCount(placement, "en");
    }

    public void clickEvent(View view, Activity activity, String source) {
        clickEvent(view, true, activity, source);
    }

    /**
     * The view's tag must hold the banner's Integer id, and campaignBannerHelper must already be
     * set, for example by addBanner, getBannerCount, addPopup or onResume.
     */
    public void clickEvent(View view, boolean hide, Activity activity, String source) {
        Integer num = (Integer) view.getTag();
        if (hide) {
            // 8 is View.GONE, so the clicked banner disappears when hide is true.
            view.setVisibility(8);
        }
        this.campaignBannerHelper.handleBannerClick(num, activity, source);
    }

    /**
     * Across the overloads the defaults are hide true, index -1, enabled true, limit -1 and filter
     * null.
     */
    public void addBanner(View view, String placement, Activity activity) {
        addBanner(view, placement, true, activity);
    }

    public void addBanner(View view, String placement, boolean hide, Activity activity) {
        addBanner(view, placement, hide, -1, activity);
    }

    public void addBanner(View view, String placement, boolean hide, int index, Activity activity) {
        addBanner(view, placement, hide, index, true, -1, null, activity);
    }

    public void addBanner(View view, String placement, boolean hide, int index, boolean enabled, int limit, String filter, Activity activity) {
        if (this.trm == null) {
            this.trm = Trm.getInstance();
        }
        if (view == null) {
            return;
        }
        this.campaignBannerHelper = this.trm.getCampaignBannerHelper();
        // A null result means the placement has no active banner, so the container is hidden;
        // otherwise 0 (View.VISIBLE) shows it.
        if (this.campaignBannerHelper.getBanner(placement, "en", view, index, limit, filter, hide, activity) == null) {
            view.setVisibility(8);
            Log.i(TAG, "addBanner: no banner active");
            return;
        }
        view.setVisibility(0);
    }

    public void addPopup(String placement, Activity activity) {
        addPopup(placement, true, activity);
    }

    /**
     * Shows the placement's banner in a cancelable Dialog, or does nothing when no banner is
     * active.
     */
    public void addPopup(String placement, boolean hide, final Activity activity) {
        if (this.campaignBannerHelper == null) {
            this.campaignBannerHelper = this.trm.getCampaignBannerHelper();
        }
        final View banner = this.campaignBannerHelper.getBanner(placement, "en", null, activity);
        if (banner == null) {
            return;
        }
        Log.i(TAG, "addPopup tag: " + ((Integer) banner.getTag()).intValue());
        final Dialog dialog = new Dialog(activity);
        // setContentView throws IllegalStateException while the banner is still attached to
        // another parent, so the banner is detached and set again.
        try {
            dialog.setContentView(banner);
        } catch (IllegalStateException e) {
            Log.i(TAG, "addPopup: had to remove view from parent");
            ((ViewGroup) banner.getParent()).removeView(banner);
            dialog.setContentView(banner);
        }
        dialog.setCancelable(true);
        // On cancel the banner is replaced by an empty View, which detaches it from the dialog so
        // a later popup can use it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.i(TrmUtils.TAG, "POPUP Dialog onCancel: remove view");
                dialog.setContentView(new View(TrmUtils.this.ctx));
            }
        });
        dialog.show();
    }

    /**
     * If no helper is cached, one is built from ctx, so a context must be bound before the first
     * lifecycle call.
     */
    public void onResume() {
        if (this.campaignBannerHelper == null) {
            this.campaignBannerHelper = new CampaignBannerHelper(this.ctx);
        }
        this.campaignBannerHelper.onResume();
    }

    public void onPause() {
        if (this.campaignBannerHelper == null) {
            this.campaignBannerHelper = new CampaignBannerHelper(this.ctx);
        }
        this.campaignBannerHelper.onPause();
    }

    /**
     * view must be a LinearLayout; all its children are removed, and it then receives the redeem
     * view for the amount.
     */
    public void addRedeem(View view, double amount, OnLoyaltyRedeemChangedListener onLoyaltyRedeemChangedListener) {
        this.loyaltyRedeemHelper = getLoyaltyRedeemHelper();
        LinearLayout linearLayout = (LinearLayout) view;
        linearLayout.removeAllViews();
        View loyaltyRedeemView = this.loyaltyRedeemHelper.getLoyaltyRedeemView(amount, onLoyaltyRedeemChangedListener);
        try {
            ((LinearLayout) view).addView(loyaltyRedeemView);
        } catch (Exception e) {
            Log.i(TAG, "addRedeem: PARENT VIEW EXCEPTION!\n" + e.getLocalizedMessage());
            if (loyaltyRedeemView.getParent() != null) {
                ((ViewGroup) loyaltyRedeemView.getParent()).removeView(loyaltyRedeemView);
            }
            linearLayout.addView(loyaltyRedeemView);
        }
    }

    /**
     * Re-initialises the Trm singleton with the context and caches it; getFlow() and getTrm()
     * return the cached value, which is null until an init or this call sets it.
     */
    public Trm getFlow(Context context) {
        this.trm = Trm.getInstance().init(context);
        return this.trm;
    }

    public Trm getFlow() {
        return this.trm;
    }

    public Trm getTrm() {
        return this.trm;
    }

    public Activity getApp() {
        return this.app;
    }
}
