package de.talnolor.trm;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.ViewGroup;

import de.talnolor.ticketing.TicketEosConnector;

import talnolor.Tracker;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;

/**
 * An interface for TRM-services.
 * Every TRM-Framework has to provide an implementation for this interface.
 */
public interface TrmService {
    /**
     * Set up the TRM-Service.
     */
    void init(Context context, TicketEosConnector eosconn, LiveData<Map<String, String>> versionMap, Map<String, String> trmIntentExtra, Tracker tracker, String name);
      

    /**
     * Trigger adding a banner to a view of an activity.
     * This can be triggered for multiple views in one activity.
     * @param ctx       the activity that is calling for the banners
     * @param parent    the view group the banner belongs to
     * @param type      the position where the banner shall be presented
     * @param locations location-information for the banner
     */
    void addBanner(Activity ctx, ViewGroup parent, TrmBannerPosition type, List<TrmLocation> locations);
    
  
    /**
     * Tells whether a banner is available for the given position.
     * @param type the position of the banner
     */
    boolean hasBanner(TrmBannerPosition type);

    /**
     * Make sure TrmService knows when a new FirebaseToken has been created.
     *
     * @param ctx The context to be used.
     * @param newToken The new token.
     */
    void onNewFirebaseToken(Context ctx, String newToken);

    /**
     * Delivers a received FirebaseMessage to the TrmService.
     *
     * @param ctx The context to be used.
     * @param message The received Firebase Message.
     */
    void onFirebaseMessageReceived(Context ctx, Map<String, String> message);

    /**
     * Set a temporary param.
     */
    void setTempParam(String key, String value);

    /**
     * Clear all temporary params.
     */
    void clearTempParams();
    
    /**
     * Function contract to handle calls to newsactivity
     * @param param contains all neccessary info for newsactivity.
     */
     void callNewsActivity(Context ctx, String param);
    
      /**
     * Function contract to handle calls to eventsactivity
     * @param param contains all neccessary info for eventsactivity.
     */
     void callEventsActivity(Context ctx, String param);
     
     /**
     * Function contract to handle calls to popupcoupon
     * @param param contains all neccessary info for callCouponActivity. 
     */
     void callCouponsActivity(Context ctx, String param);
     
     /**
     * Function contract to handle calls to loyaltyactivity
     */
     void callLoyaltyActivity(Context ctx);

    /**
     * Function contract to get Fragment
     *     
     */
    
    Fragment getTrmFragment(Context mContext, String tag);

    /*
    *  Function contract to open campaign activity
    * */

     void callCampaignsActivity(Context ctx, Map<String, String> campaigns, String key);
     
     /*
    *  Function contract to add loyalty view
    * */
     void addLoyaltyBanner(Context ctx, ViewGroup parent);
     
     /*
    *  Function contract to call close app.
    * */
     
    void onAppClosed(Context ctx);
    
    /*
    *  Function contract to show popup on startScreen.
    * */
    void showPopup(Activity ctx, TrmBannerPosition startScreenPopup, List<TrmLocation> locations);

}
