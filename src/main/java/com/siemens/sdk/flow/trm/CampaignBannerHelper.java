/*
 * Builds campaign banner views for named screen positions and sends taps on them to each banner's
 * configured click action. Banners come from the filtered list that Utils returns for a position.
 * The public getBanner entry points read the position's display behavior and take one of three
 * paths. A single banner is gated by session, presentation and comeback rules kept through
 * DoneTracker and per-banner status values. The other two paths are a cross-fading ViewFlipper
 * playlist and a paged BannerViewPager. While utils.shouldBufferBanners is set, requests are
 * stored as BannerBuffer entries and the parent is hidden until getBannersFromBuffer replays them.
 * Each built view carries its banner id as a tag, which the click and cancel handlers read back to
 * set status 2 (clicked) or 3 (cancelled), record comeback marks and send tracking.
 */
package com.siemens.sdk.flow.trm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.TrmExtParams;
import com.siemens.sdk.flow.feedback.NextgenFeedbackActivity;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.loyalty.presentation.nextgen.NextgenVouchersActivity;
import com.siemens.sdk.flow.loyalty.presentation.standard.campaigns.details.LoyaltyCampaignDetailsActivity;
import com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.messages.MessageType;
import com.siemens.sdk.flow.messages.MessagesProvider;
import com.siemens.sdk.flow.poi.data.TrmPoi;
import com.siemens.sdk.flow.poi.presentation.nextgen.NextgenPoiActivity;
import com.siemens.sdk.flow.poi.presentation.standard.details.PoiDetailsActivity;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.BannerParameters;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.utils.TrmTicketing;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;
import com.siemens.sdk.flow.utils.ui.BannerViewPager;
import com.siemens.sdk.flow.utils.ui.BottomSheetLauncher;
import com.siemens.sdk.flow.utils.ui.ComposeBottomSheetLauncherKt;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;
import talnolor.ListReverseAccess;
import com.bumptech.glide.RequestManager;
import talnolor.LogHelper;
import talnolor.CountAbove;
import talnolor.DoneTracker;
import talnolor.CountThreshold;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Holds per-instance view caches, the deferred request set and the current context, so state such
 * as ctx and bannerBuffers is shared by every request made through the same instance.
 */
@Keep
public class CampaignBannerHelper {
    /**
     * Location type codes understood by getSingleBanner: only DESTINATION and DEPARTURE copy the
     * passed latlng into Utils, while NONE (-1), the value the overloads pass when no location
     * applies, matches no case and sets nothing.
     */
    public static final int TRM_LOCATION_TYPE_NONE = -1;
    public static final int TRM_LOCATION_TYPE_CURRENT = 0;
    public static final int TRM_LOCATION_TYPE_HOME = 1;
    public static final int TRM_LOCATION_TYPE_WORK = 2;
    public static final int TRM_LOCATION_TYPE_DESTINATION = 3;
    public static final int TRM_LOCATION_TYPE_DEPARTURE = 4;
    public static final int TRM_LOCATION_TYPE_ROUTES = 5;
    public static final int TRM_LOCATION_TYPE_JDEPARTURE = 6;
    static final boolean SHOULD_REUSE_BANNER_VIEWS = false;
    /**
     * Preference and DoneTracker keys are formed as prefix plus banner id, for example a banner
     * with id 42 uses "comeback_42", "session_42" and "present_42"; the current-banner key instead
     * appends the position name and stores the last rotated banner id for it.
     */
    private static final String COMEBACK_PREF = "comeback_";
    private static final String SESSION_PREF = "session_";
    private static final String PRESENT_PREF = "present_";
    private static final String CURRENT_BANNER_PREF = "current_banner_";
    /**
     * Cached parent views for the "top" and "bottom" stack positions, read by checkLastView and
     * written by storeLastView when the stack prefix differs from lastStack.
     */
    View lastBannerBottom;
    View lastBannerTop;
    /**
     * Every layout inflated by getLayoutView is stored here under "formatType:position", so a
     * later inflation for the same key replaces the earlier entry; onResume empties the map.
     */
    Map<String, View> layoutViewMap = new HashMap<>();
    Map<Integer, Integer> idMap = new HashMap<>();
    /**
     * Deferred requests collected while buffering is active. BannerBuffer does not override equals
     * or hashCode, so each request is its own entry, and HashSet iteration gives no guaranteed
     * replay order.
     */
    HashSet<BannerBuffer> bannerBuffers = new HashSet<>();
    /**
     * Compared with the first "_"-separated segment of a stack prefix in checkLastView and
     * storeLastView.
     */
    String lastStack = "###";
    /**
     * Time of the last location request made for banners; starts at construction time, when the
     * constructor has already requested a location.
     */
    Date lastLocUpdate = new Date();
    /**
     * Ids of banners tapped through handleBannerClick; an id is removed again when checkComeback
     * lets that banner return.
     */
    Set<Integer> clickedBanners = new HashSet<>();
    /**
     * Replaced by the Activity passed to each request, so later dialogs, intents and inflation use
     * the most recent caller rather than the constructor's context.
     */
    Context ctx;
    Typeface font;
    Utils utils;
    LayoutInflater inflater;

    /**
     * Minimum gap of 30,000 ms between location requests issued by updateLastLocation.
     */
    private static final long LOC_UPDATE_OFFSET = 30000L;
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    private static final String TAG = CampaignBannerHelper.class.getSimpleName();
    private final MessagesProvider messagesProvider;
    /**
     * Glide bound to the application context, so image loads follow the application lifecycle
     * instead of one activity's.
     */
    private RequestManager glide;
    /**
     * Captures every argument of a deferred banner request so getBannersFromBuffer can repeat it
     * later with the same parent view and Activity.
     */
    public class BannerBuffer {
        String position;
        String lang;
        View externalView;
        int index;
        int locationType;
        String latlng;
        boolean cancellable;
        Activity app;
        TrmExtParams ep;

        /**
         * Location form used by the single-banner path; ep stays null, which makes the replay call
         * the overload that takes locationType and latlng.
         */
        public BannerBuffer(String position, String lang, View externalView, int index, int locationType, String latlng, boolean cancellable, Activity app) {
            this.position = position;
            this.lang = lang;
            this.externalView = externalView;
            this.index = index;
            this.locationType = locationType;
            this.latlng = latlng;
            this.cancellable = cancellable;
            this.app = app;
        }

        /**
         * Extended-parameter form; locationType keeps its default 0 and latlng stays null, and the
         * non-null ep makes the replay call the overload that applies ep again.
         */
        public BannerBuffer(String position, String lang, View externalView, int index, TrmExtParams ep, boolean cancellable, Activity app) {
            this.position = position;
            this.lang = lang;
            this.externalView = externalView;
            this.index = index;
            this.ep = ep;
            this.cancellable = cancellable;
            this.app = app;
        }

        public Activity getApp() {
            return app;
        }

        public TrmExtParams getEp() {
            return ep;
        }

        public View getExternalView() {
            return externalView;
        }

        public int getIndex() {
            return index;
        }

        public String getLang() {
            return lang;
        }

        public String getLatlng() {
            return latlng;
        }

        public int getLocationType() {
            return locationType;
        }

        public String getPosition() {
            return position;
        }

        public boolean isCancellable() {
            return cancellable;
        }

        public void setEp(TrmExtParams ep) {
            this.ep = ep;
        }
    }



    /**
     * Loads the banner typeface from assets and binds Glide, Utils and the message provider once
     * per instance. It also starts both a last-known and a fresh location request, so
     * updateLastLocation skips requesting again until 30 s after construction.
     */
    public CampaignBannerHelper(Context ctx) {
        Log.i(TAG, "CampaignBannerHelper: constructor");
        this.ctx = ctx;
        font = Typeface.createFromAsset(ctx.getAssets(), "OpenSans-CondLight.ttf");
        glide = Glide.with(this.ctx.getApplicationContext());
        utils = Utils.getInstance();
        messagesProvider = MessagesProvider.getInstance(ctx);
        utils.requestLastLocation();
        utils.requestNewLocation();
    }


    /**
     * The X button's tag holds the banner id set by the builders. In next-gen mode the whole
     * banner view is removed from its parent. Otherwise the button's grandparent is hidden, which
     * assumes the button sits two levels inside the banner layout. The cancellation is then
     * recorded through handleBannerCancel.
     */
    private void cancelEvent(View xButton, View banner) {
        int id = (int) xButton.getTag();

        if (ctx.getResources().getBoolean(R.bool.setting_trm_next_gen)) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        } else {
            ((View) xButton.getParent().getParent()).setVisibility(View.GONE);
        }

        handleBannerCancel(id);
    }

    /**
     * Decides whether a clicked banner (status 2) may be shown again; true means show. Types: 0
     * always returns and resets the status to 0 at once, 1 never returns, 2 returns after a number
     * of requests given by "ntimes", and 3 returns only once a time window has passed since the
     * last comeback mark. Unknown types give false.
     */
    private boolean checkComeback(Banner banner) {
        Log.i(TAG, "checkComeback type: " + banner.getComebackType() + ", " + banner.getComebackParams());
        boolean res = true;
        switch (banner.getComebackType()) {
            // Clearing the comeback marks and the status here makes the banner look never clicked
            // for the following presentation checks.
            case 0:

                DoneTracker.clearDone(COMEBACK_PREF + banner.getId());
                utils.putStatus(banner.getId(), 0);
                res = true;
                break;
            case 1:

                res = false;
                break;
            case 2:

                // The current request is recorded first, so the count checked against "ntimes"
                // includes this request; on success the marks and status are reset, so counting
                // starts again after the next click.
                String ntimes = utils.getParameterFromConfig2(banner.getComebackParams(), "ntimes");
                DoneTracker.markDone(COMEBACK_PREF + banner.getId());
                boolean validated = DoneTracker.beenDoneTimes(0, COMEBACK_PREF + banner.getId(), new CountThreshold(Integer.parseInt(ntimes)));
                res = validated;
                if (res) {
                    DoneTracker.clearDone(COMEBACK_PREF + banner.getId());
                    utils.putStatus(banner.getId(), 0);
                }
                break;
            case 3:

                // The window is amount × unit, with "amount" defaulting to "1"; for example after
                // = "HOUR" and amount = "2" gives 7,200,000 ms.
                long millis = getMillisTimeUnit(utils.getParameterFromConfig2(banner
                        .getComebackParams(), "after"),
                        Long.parseLong(utils.getParameterFromConfig2(banner.getComebackParams(), "amount", "1")));

                int count = 0;
                // Comeback marks are written by handleBannerClick and handleBannerCancel, so these
                // timestamps measure time since the banner was last clicked or cancelled.
                List<Long> list = DoneTracker.history.get(COMEBACK_PREF + banner.getId());
                // Counts marks newer than now minus the window. With a 2-hour window, a click 1
                // hour ago counts and keeps res true, while a click 3 hours ago does not, and with
                // no marks res is false.
                if (!list.isEmpty()) {
                    for (long l : list) {
                        if (l > (new Date().getTime() - millis)) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        res = true;
                    } else {
                        res = false;
                    }
                } else {
                    res = false;
                }

                // When no mark falls inside the window, the old marks and the clicked status are
                // cleared before the banner is allowed back.
                if (!res) {
                    DoneTracker.clearDone(COMEBACK_PREF + banner.getId());
                    utils.putStatus(banner.getId(), 0);
                }

                // Inverted because res meant "a recent mark exists", which must block the
                // comeback; for example, a click 1 hour ago within a 2-hour window ends as false.
                res = !res;
                break;
            default:
                res = false;
                break;
        }

        Log.i(TAG, "checkComeback: " + res);
        // A banner allowed back is no longer treated as clicked.
        if (res) {
            clickedBanners.remove(banner.getId());
        }
        return res;
    }

    /**
     * The stack string must contain ":"; the part after it selects the cached top or bottom
     * parent, and the part before it is compared by its first "_" segment. For example,
     * "main_2:top" compares "main" with lastStack. A stack without ":" throws
     * ArrayIndexOutOfBoundsException on the second split.
     */
    private View checkLastView(String stack, View parent) {
        String prefix = stack.split(":")[0];
        String position = stack.split(":")[1];

        if (prefix.split("_")[0].equals(lastStack)) {
            if (position.equals("top")) {
                return lastBannerTop;
            } else if (position.equals("bottom")) {
                return lastBannerBottom;
            }
        }
        return null;
    }

    /**
     * Applies only when the banner's presentation params contain a non-empty "oncePerSession"
     * value; otherwise it returns true. When applied, a call that finds no session mark records
     * one and returns true, and later calls return false while DoneTracker still reports that
     * mark.
     */
    private boolean checkOncePerSession(Banner banner) {
        String skipPerSession = utils.getParameterFromConfig2(banner.getPresentationParams(), "oncePerSession");
        LogHelper.logMessage("checkOncePerSession params: ", skipPerSession, TAG);
        boolean res = true;
        if (skipPerSession != null && !skipPerSession.equals("")) {
            Log.i(TAG, "checkOncePerSession: checking");

            res = DoneTracker.beenDone(2, SESSION_PREF + banner.getId());
            res = !res;
            if (res) {
                DoneTracker.markDone(SESSION_PREF + banner.getId());
            }
        }
        Log.i(TAG, "checkOncePerSession res: " + res);
        return res;
    }

    /**
     * Returns true when the banner may be shown under its presentation type; a null type returns
     * false before the switch, and a type with no case also returns false. Type 0 always allows, 1
     * caps the total count, 2 allows once (optionally tied to a version code), 3 allows on a
     * repeating count, and 4 caps presentations within a time window.
     */
    private boolean checkPresentation(Banner banner) {
        Log.i(TAG, "checkPresentation type: " + banner.getPresentationType() + ", " + banner.getPresentationParams());
        boolean res = false;
        if (banner.getPresentationType() == null) {
            return false;
        }
        switch (banner.getPresentationType()) {
            case 0:

                res = true;
                break;
            case 1:

                String ntimes = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");
                // The once-per-session rule is already applied by the caller, which records the
                // session mark before this check runs.
                // The current request is recorded before counting, so with "ntimes" = 3 the fourth
                // request is the first one refused.
                DoneTracker.markDone(PRESENT_PREF + banner.getId());

                res = DoneTracker.beenDoneTimes(0, PRESENT_PREF + banner.getId(), new CountAbove(Integer.parseInt(ntimes)));
                res = !res;
                if (!res) {
                    Log.i(TAG, "checkPresentation (1): presented too often");
                } else {
                    Log.i(TAG, "checkPresentation (1): still presentable");
                }

                break;
            // Type 2 allows the banner only while DoneTracker.beenDone reports no presentation
            // mark and records one when it allows. With a "version" param, it applies only when
            // that number equals the library build's version code; any other version refuses.
            // Integer.parseInt throws on a non-numeric version, and getSingleBanner's outer catch
            // turns that into a null result.
            case 2:

                String version = utils.getParameterFromConfig2(banner.getPresentationParams(), "version");
                ntimes = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");
                res = false;
                if (version != null && !version.equals("")) {
                    if (utils.LibBuildConfig().getVersionCode() == Integer.parseInt(version)) {
                        res = DoneTracker.beenDone(1, PRESENT_PREF + banner.getId());
                        res = !res;
                    }
                } else {
                    res = DoneTracker.beenDone(1, PRESENT_PREF + banner.getId());
                    res = !res;
                }

                if (res) {
                    DoneTracker.markDone(PRESENT_PREF + banner.getId());
                }
                break;
            // Type 3 records the request and then asks CountThreshold about the count; when it
            // passes, the marks are cleared so counting restarts after each shown presentation. A
            // missing or non-numeric "ntimes" makes Integer.parseInt throw.
            case 3:

                ntimes = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");
                DoneTracker.markDone(PRESENT_PREF + banner.getId());
                res = DoneTracker.beenDoneTimes(0, PRESENT_PREF + banner.getId(), new CountThreshold(Integer.parseInt(ntimes)));
                if (res) {
                    DoneTracker.clearDone(PRESENT_PREF + banner.getId());
                }
                break;
            // Type 4 allows at most "ntimes" presentations inside a window built from "every". The
            // count defaults to 1 when "ntimes" is empty.
            case 4:

                ntimes = utils.getParameterFromConfig2(banner.getPresentationParams(), "ntimes");
                String every = utils.getParameterFromConfig2(banner.getPresentationParams(), "every");
                long ntm = 1;
                if (ntimes != null && !ntimes.equals("")) {
                    ntm = Long.parseLong(ntimes);
                }

                long millisLeft = 0;

                Date lastPresentation = null;
                List<Long> list = DoneTracker.history.get(PRESENT_PREF + banner.getId());
                if (!list.isEmpty()) {
                    long last = (Long) ListReverseAccess.getFromEnd(1, list);
                    lastPresentation = new Date(last);
                }

                // The count is also passed as the multiplier for fixed units. For example, every =
                // "DAY" with ntimes = "2" gives a 172,800,000 ms window, while "TODAY" gives the
                // time since midnight.
                millisLeft = getMillisTimeUnit(every, ntm, lastPresentation);

                // The current request is marked before counting, so it is included. With every =
                // "TODAY" and ntimes = "2", the third request since midnight gives count 3 > 2 and
                // is refused.
                DoneTracker.markDone(PRESENT_PREF + banner.getId());

                int maxTimes = (int) ntm;
                int count = 0;
                List<Long> presentations = DoneTracker.history.get(PRESENT_PREF + banner.getId());
                for (long l : presentations) {
                    if (l > (new Date().getTime() - millisLeft)) {
                        count++;
                    }
                }

                res = count > maxTimes;
                if (res) {
                    Log.i(TAG, "checkPresentation (4): presented too often since " + millisLeft);
                } else {
                    Log.i(TAG, "checkPresentation (4): still presentable since " + millisLeft);
                }
                res = !res;

                break;
        }
        Log.i(TAG, "checkPresentation res: " + res);
        return res;
    }

    /**
     * Starts the loyalty welcome teaser once, when the setting is on, and only on a banner request
     * made at least 180 s after the first one. The first request stores now + 180,000 ms. For
     * example, a request 120 s after that does nothing, and one 240 s after it marks the teaser
     * done and starts the teaser activity.
     */
    private void checkWelcomeTeaser() {
        if (ctx.getResources().getBoolean(R.bool.setting_trm_use_loyalty_welcome_teaser)) {
            if (!DoneTracker.beenDoneTimes(0, "loyalty_welcome_teaser", new CountAbove(0))) {

                if (utils.getPrefs().contains("loyalty_welcome_teaser_timestamp")) {
                    if (new Date(utils.getPrefs().getLong("loyalty_welcome_teaser_timestamp", 0)).before(new Date()) && !DoneTracker.beenDoneTimes(0, "loyalty_welcome_teaser",
                            new CountAbove(0))) {
                        DoneTracker.markDone("loyalty_welcome_teaser");
                        Trm.getInstance().getLoyaltyHelper().startLoyaltyWelcomeTeaserActivity(ctx, "Welcome Teaser", "BANNER");
                    }
                } else {
                    // The delay is stored in the shared preferences, so it survives restarts and
                    // is written only once.
                    utils.getPrefs().edit().putLong("loyalty_welcome_teaser_timestamp", new Date().getTime() + 180 * 1000).apply();
                }
            }
        }
    }

    /**
     * Delegates with startActivity set to true, so the tapped view is removed or hidden before the
     * click action runs.
     */
    private void clickEvent(View xButton, Activity app, String position) {
        clickEvent(xButton, true, app, position);

    }


    /**
     * Returns null when the ad setting is off; the callers' null checks then skip or hide it. The
     * view stays GONE until the listener's onAdLoaded makes it visible, so a load that never
     * succeeds leaves only the empty layout. The tag carries the banner id like the other
     * builders.
     */
    private View getAdMobBanner(Banner banner, String position) {
        if (!ctx.getResources().getBoolean(R.bool.setting_trm_use_ad_mob)) {
            return null;
        }
        Log.i(TAG, "getBanner: I have AdMob Banner " + banner.getName());

        View bannerLayout = getLayoutView(banner.getFormatType(), position);

        final AdView mAdView = (AdView) bannerLayout.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Toast.makeText(ctx, "Ad loaded.", Toast.LENGTH_SHORT).show();
                if (mAdView.getVisibility() == View.GONE) {
                    mAdView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Toast.makeText(ctx, "Ad opened.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Toast.makeText(ctx, "Ad closed.", Toast.LENGTH_SHORT).show();
            }
        });

        mAdView.loadAd(adRequest);
        bannerLayout.setTag(banner.getId());
        return bannerLayout;
    }

    /**
     * Builds an infotainment banner by merging three sources: banner params, the referenced
     * Infotainment, and the banner's own image. The params title wins unless it is empty, and the
     * infotainment text is replaced by non-empty params text. A banner image overrides the
     * infotainment image. Only-image banners use format 6 with fitCenter and no placeholder.
     * Others use the banner's format layout with centerCrop and a loading placeholder.
     */
    private View getInfotainmentBanner(View parent, Banner banner, String position) {

        BannerParameters params = new BannerParameters(banner, utils);
        String title = Html.fromHtml(params.getTitle(), Html.FROM_HTML_MODE_LEGACY).toString();
        boolean onlyTitle = params.isOnlyTitle();
        boolean onlyImage = params.isOnlyImage();

        View bannerLayout;
        if (onlyImage) {
            bannerLayout = getLayoutView(6, position);
        } else {
            bannerLayout = getLayoutView(banner.getFormatType(), position);
        }

        String text = "", imageRef = "", infotainmentTitle = "";

        ImageView imIm = bannerLayout.findViewById(R.id.campaign_image_banner);
        Infotainment nInfotainment = utils.getInfotainmentById(banner.getInfotainmentRef());
        // Without a stored infotainment, the image view keeps its layout visibility unless the
        // banner supplies its own image below.
        if (nInfotainment == null) {
            Log.i(TAG, "getBanner: no Infotainment stored");
            text = "";
            infotainmentTitle = "";
            imageRef = "";
        } else {
            Log.i(TAG, "getBanner2: I have Infotainment " + nInfotainment.getTitle());
            infotainmentTitle = nInfotainment.getTitle();
            text = nInfotainment.getText();
            if (nInfotainment.getImageRef() != null && !nInfotainment.getImageRef().equals("")) {
                imageRef = nInfotainment.getImageRef();
                imIm.setVisibility(View.VISIBLE);
            }else {
                imIm.setVisibility(View.GONE);
            }
        }

        // A banner-level image replaces any infotainment image and forces the image view visible.
        if (banner.getImageRef() != null && !banner.getImageRef().equals("")) {
            imageRef = banner.getImageRef();
            imIm.setVisibility(View.VISIBLE);
        }

        if (onlyImage) {
            ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(infotainmentTitle, Html.FROM_HTML_MODE_LEGACY));
            ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setText("");
            // URLs ending in ".gif" are loaded with asGif so animated images play; other
            // references load as static images.
            if (imageRef.endsWith(".gif")) {
                glide.asGif().load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(imIm);
            } else {
                glide.load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(imIm);
            }
        } else {
            if (imageRef.endsWith(".gif")) {
                glide.asGif().load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(imIm);
            } else {
                glide.load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(imIm);
            }
        }

        if (title == null || title.equals("")) {
            title = infotainmentTitle;
        }

        // Non-empty params text replaces the infotainment text; otherwise the infotainment text
        // from above stays.
        if (params.getText() != null && !params.getText().isEmpty()) {
            text = utils.getParameterFromConfig2(banner.getBannerParams(), "text", text);
            text = params.getText();
        }

        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));

        if (onlyTitle) {
            bannerLayout.findViewById(R.id.campaign_text_banner).setVisibility(View.INVISIBLE);
            ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setText("");
        } else {
            ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            bannerLayout.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
        }

        // Color.parseColor throws IllegalArgumentException for a malformed color. In the
        // single-banner path, the outer catch in getSingleBanner turns that into a null result.
        int fColor = Color.parseColor(params.getTextColor());
        int bColor = Color.parseColor(params.getBackground());

        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setTextColor(fColor);
        ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setTextColor(fColor);

        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setTypeface(font);

        // Banner layouts use either a RelativeLayout or a LinearLayout container, so both ids are
        // looked up and whichever exists gets the background color.
        RelativeLayout rl = bannerLayout.findViewById(R.id.campaign_rl_banner);
        if (rl != null) {
            rl.setBackgroundColor(bColor);
        }
        LinearLayout ll = bannerLayout.findViewById(R.id.campaign_banner_ll);
        if (ll != null) {
            ll.setBackgroundColor(bColor);
        }

        // Only-image banners clear and hide both texts as INVISIBLE, which keeps their space in
        // the layout, unlike the GONE used by the other builders.
        if (onlyImage) {
            ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setText("");
            ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setText("");
            bannerLayout.findViewById(R.id.campaign_title_banner).setVisibility(View.INVISIBLE);
            bannerLayout.findViewById(R.id.campaign_text_banner).setVisibility(View.INVISIBLE);
        }
        // The banner id goes on both the banner and its cancel button, because clickEvent and
        // cancelEvent read the id from whichever view was tapped.
        bannerLayout.setTag(banner.getId());
        bannerLayout.findViewById(R.id.con_cancel_iv).setTag(banner.getId());

        return bannerLayout;
    }

    /**
     * Maps a banner format type to its layout resource. Callers force 6 for only-image banners and
     * 7 for message and next-gen banners, and any unlisted value, including 0, falls back to the
     * compact layout.
     */
    private int getLayout(int formatType) {
        switch (formatType) {
            case 1:
                return R.layout.campaign_banner_layout_compact;
            case 2:
                return R.layout.campaign_banner_layout_slim;
            case 3:
                return R.layout.campaign_banner_layout_simple;
            case 4:
                return R.layout.campaign_banner_layout_pop;
            case 5:
                return R.layout.campaign_banner_layout_admob;
            case 6:
                return R.layout.campaign_banner_layout_only_image;
            case 7:
                return R.layout.campaign_banner_layout_messages;
            case 8:
                return R.layout.campaign_banner_layout_next;
            default:
                return R.layout.campaign_banner_layout_compact;
        }
    }

    /**
     * Inflates a fresh view on every call, so banner views are never reused. The format type is an
     * int, so callers passing banner.getFormatType() throw NullPointerException on unboxing when
     * it is null; getMessageBanner substitutes 7 first.
     */
    private View getLayoutView(int formatType, String position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(ctx);
        }
        String pos = formatType + ":" + position;

        // Inflating with a null root means the XML root's layout_ parameters are not applied until
        // the view is added to a parent.
        View layout = inflater.inflate(getLayout(formatType), null, false);
        // Gives each inflated layout a unique generated id, so several banners in one parent do
        // not share an id.
        layout.setId(View.generateViewId());
        layoutViewMap.put(pos, layout);
        layout.setVisibility(View.VISIBLE);
        return layout;
    }

    /**
     * Builds a HIM or CMS message banner from the banner's name and description. The type decides
     * only the background drawable: the default label sits before HIM, so any type without its own
     * case falls through to the HIM background.
     */
    private View getMessageBanner(Banner banner, String position, MessageType messageType) {

        View bannerView = getLayoutView(banner.getFormatType() == null ? 7 : banner.getFormatType(), position);

        String title = banner.getName();
        String text = banner.getDescription();

        int bgResource;

        switch (messageType) {
            default:
            case HIM:
                bgResource = R.drawable.banner_bg_him;
                break;
            case MARKETING:
                bgResource = R.drawable.banner_bg_marketing;
                break;
            case INFO:
                bgResource = R.drawable.banner_bg_info;
                break;
            case WARNING:
                bgResource = R.drawable.banner_bg_warning;
        }

        new BannerParameters(banner, utils);

        // 22 dp is converted to pixels for the title's top margin; at density 2.0 this is 44 px.
        int textMargin = dpToPx(22);

        ((TextView) bannerView.findViewById(R.id.campaign_message_banner_title)).setText(title);
        ((TextView) bannerView.findViewById(R.id.campaign_message_banner_text)).setText(text);
        ((TextView) bannerView.findViewById(R.id.campaign_message_banner_text)).setTextColor(Color.parseColor("#A04D00"));

        ((ImageView) bannerView.findViewById(R.id.campaign_image_banner)).setImageResource(bgResource);

        Integer top = textMargin;

        // Only the top margin changes; the null arguments keep the title's existing left, right
        // and bottom margins.
        setMarginsRelativeLayout(bannerView.findViewById(R.id.campaign_message_banner_title), null, top, null, null);

        bannerView.setTag(banner.getId());
        return bannerView;
    }

    /**
     * Window length in milliseconds for a unit name, using one unit.
     */
    private long getMillisTimeUnit(String unit) {
        return getMillisTimeUnit(unit, 1);
    }

    /**
     * Passes the epoch as the last check date; the computation below does not read that date.
     */
    private long getMillisTimeUnit(String unit, long after) {
        return getMillisTimeUnit(unit, after, new Date(0));
    }

    /**
     * Fixed units multiply "after": SECOND by 1,000, MINUTE by 60,000, HOUR by 3,600,000, DAY by
     * 86,400,000, WEEK by 604,800,000 and MONTH by 30 days. Since "after" is a long and is the
     * left operand, the products use long arithmetic and do not overflow int. The THIS_ units
     * ignore "after" and return the time elapsed since the start of the current minute, hour, day,
     * week or month in local time. Any unlisted unit returns 0.
     */
    private long getMillisTimeUnit(String unit, long after, Date lastCheck) {
        Date date = new Date();

        long res = 0;

        Calendar calendar;

        switch (unit) {
            case "SECOND":
                res = (after) * 1000;
                break;
            case "MINUTE":
                res = (after) * 60000;
                break;
            case "HOUR":
                res = (after) * 60 * 60000;
                break;
            // Elapsed time since the top of the current hour; at 14:25:10 this is about 1,510,000
            // ms.
            case "THIS_HOUR":
                Date datetc = new Date();
                datetc.setMinutes(0);
                datetc.setSeconds(0);

                res = date.getTime() - datetc.getTime();
                break;
            case "THIS_MINUTE":
                Date pc = new Date();
                pc.setSeconds(0);
                res = date.getTime() - pc.getTime();
                break;
            case "TODAY":
                Date pcc = new Date();
                pcc.setHours(0);
                pcc.setMinutes(0);
                pcc.setSeconds(0);
                res = date.getTime() - pcc.getTime();
                break;
            case "DAY":
                res = after * 24 * 60 * 60000;
                break;
            case "WEEK":
                res = after * 24 * 60 * 60000 * 7;
                break;
            // The start of the week follows the default locale's first day of week from Calendar;
            // that day's time is then set to 00:00:00.
            case "THIS_WEEK":

                calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                Date pcs = calendar.getTime();
                pcs.setHours(0);
                pcs.setMinutes(0);
                pcs.setSeconds(0);
                res = date.getTime() - pcs.getTime();
                break;
            case "MONTH":
                res = after * 24 * 60 * 60000 * 30;
                break;
            // The start of the month is the calendar's minimum day of month at 00:00:00.
            case "THIS_MONTH":

                calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                Date pcsx = calendar.getTime();
                pcsx.setHours(0);
                pcsx.setMinutes(0);
                pcsx.setSeconds(0);
                res = date.getTime() - pcsx.getTime();
                break;
        }

        return res;
    }

    /**
     * Builds a horizontally paged set of banners. HIM messages come first, then CMS messages, then
     * the position's banners. Unlike the single path, no session, presentation or status gate is
     * applied. Each page removes itself from the pager when tapped or cancelled. Auto-advance runs
     * only when the position has a positive animation delay and more than one page exists.
     */
    private View getMultipleBanners(String position, String lang, View parent, int offset, TrmExtParams ep, boolean cancellable, Activity app) {
        if (ep != null) {
            setExtParams(ep);
        }

        // Buffering is checked before any work, so no context swap, teaser or location update
        // happens for a deferred request.
        if (utils.shouldBufferBanners) {
            bannerBuffers.add(new BannerBuffer(position, lang, parent, offset, ep, cancellable, app));
            hideBanner(parent);
            return parent;
        }

        Log.i(TAG, "getMultipleBanners: position=" + position + ", lang=" + lang);

        // Only Resources.NotFoundException is caught and rethrown unchecked below; other
        // exceptions, such as a malformed banner color, leave this method.
        try {
            if (app != null) {
                // Later inflation, dialogs and intents use the caller's Activity from here on.
                ctx = app;
            }
            checkWelcomeTeaser();
            updateLastLocation();
            // Checked a second time after the welcome teaser and location update; this buffered
            // entry uses the location form with type -1.
            if (utils.shouldBufferBanners) {
                bannerBuffers.add(new BannerBuffer(position, lang, parent, offset, -1, null, cancellable, app));
                hideBanner(parent);
                return parent;
            }

            resetLocations();

            // Posts a "CONTENT_CACHE" MessageEvent on the default EventBus when Utils reports the
            // content cache as due.
            if (utils.isCacheUpdate("CONTENT_CACHE", false)) {
                EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
            }

            if (inflater == null) {
                inflater = LayoutInflater.from(ctx);
            }

            // With offset >= 0 this is a single banner at that index; otherwise it is the whole
            // list rotated by getOrderedBanners, which also advances the stored current banner for
            // the position.
            List<Banner> banners = getNextBanners(position, offset);
            List<Banner> cmsMessages = messagesProvider.getCmsBanners();
            List<Banner> himMessages = messagesProvider.getHimBanners();

            List<Banner> allBanners = new ArrayList<>();
            allBanners.addAll(himMessages);
            allBanners.addAll(cmsMessages);
            allBanners.addAll(banners);


            // The parent is hidden when there is nothing at all to page through, but a layout is
            // still built and attached below.
            if (allBanners.size() == 0) {
                parent.setVisibility(View.GONE);
            } else {
                parent.setVisibility(View.VISIBLE);
            }

            Log.i(TAG, "getMultipleBanners: first Banner = " + (banners.size() > 0 ? banners.get(0).getName() : " no banner"));

            View layout = inflater.inflate(R.layout.campaign_banner_multiple, null, false);

            BannerViewPager pager = layout.findViewById(R.id.campaign_banner_viewpager);

            BannersAdapter adapter = new BannersAdapter(ctx, layout);

            // Type 1 gives infotainment pages, 2 simple pages, 4 ad pages, 5 HIM messages and 6
            // CMS messages. Other types, including pop banners (3), get no page. Tapping a
            // campaign page runs the full click handling and then drops the page from the adapter.
            allBanners.forEach((banner) -> {

                View bannerView = null;

                int bannerType = banner.getBannerType();
                switch (bannerType) {
                    case 1:
                        bannerView = getInfotainmentBanner(parent, banner, position);
                        bannerView.setOnClickListener((view) -> {
                            clickEvent(view, app, position);
                            adapter.removeBanner(pager, banner);
                        });
                        break;
                    case 2:
                        bannerView = getSimpleBanner(parent, banner, position);
                        bannerView.setOnClickListener((view) -> {
                            clickEvent(view, app, position);
                            adapter.removeBanner(pager, banner);
                        });
                        break;
                    case 4:
                        Log.i(TAG, "getMultipleBanners: getting AdMob banner");
                        bannerView = getAdMobBanner(banner, position);
                        break;
                    case 5:
                        bannerView = getMessageBanner(banner, position, MessageType.HIM);
                        bannerView.setOnClickListener((view) -> {
                            BottomSheetLauncher.showHim(ctx, banner);
                            adapter.removeBanner(pager, banner);
                        });
                        break;
                    case 6:
                        bannerView = getMessageBanner(banner, position, MessageType.INFO);
                        bannerView.setOnClickListener((view) -> {
                            BottomSheetLauncher.showCms(ctx, banner);
                            adapter.removeBanner(pager, banner);
                        });
                        break;
                }
                // A null view, such as an ad banner while ads are disabled, is skipped, so it
                // never takes a page.
                if (bannerView != null) {
                    // The cancel button here removes only the page; it does not call cancelEvent,
                    // so the banner's status is not set to 3.
                    if (cancellable && bannerView.findViewById(R.id.con_cancel_iv) != null) {
                        bannerView.findViewById(R.id.con_cancel_iv).setVisibility(View.VISIBLE);
                        bannerView.findViewById(R.id.con_cancel_iv).setOnClickListener((view) -> {
                            adapter.removeBanner(pager, banner);
                        });
                    } else if (bannerView.findViewById(R.id.con_cancel_iv) != null) {
                        bannerView.findViewById(R.id.con_cancel_iv).setVisibility(View.GONE);
                        bannerView.findViewById(R.id.con_cancel_iv).setOnClickListener(null);
                    }
                    adapter.addBanner(banner, bannerView);
                }

            });


            ((ViewGroup) parent).removeAllViews();
            // If adding fails, the layout is detached from any existing parent and added again; a
            // second failure propagates.
            try {
                ((ViewGroup) parent).addView(layout);
            } catch (Exception e) {
                Log.i(TAG, "addBanner: PARENT VIEW EXCEPTION!\n" + e.getLocalizedMessage());
                if (layout.getParent() != null) {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                }
                ((ViewGroup) parent).addView(layout);
            }
            // The adapter is set after the layout is in the parent, so the pager measures pages
            // inside its final container.
            pager.setAdapter(adapter);
            // Up to three pages on each side of the current one stay built.
            pager.setOffscreenPageLimit(3);

            // The animation delay is in seconds, because it is passed with TimeUnit.SECONDS below.
            Integer delay = utils.getBannerPosition(position).getAnimationDelay();

            // Auto-advance turns off swiping and clears the pager padding, so pages move only on
            // the timer.
            if (delay != null && delay > 0 && adapter.getCount() > 1) {
                pager.setPadding(0, 0, 0, 0);
                pager.setEnableSwipe(false);

                // The timer thread only posts to the UI thread while the layout is on screen. It
                // shuts itself down once one or no pages remain, and it is also stopped when the
                // layout is detached from the window.
                ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1);
                // The first tick runs at once (initial delay 0), and later ticks run every delay
                // seconds on the executor's own thread.
                exec.scheduleAtFixedRate(new Runnable() {
                    private final Runnable update = () -> {
                        // The stored position is shown and then advanced, and reaching getCount
                        // wraps it to 0, so three pages cycle 0, 1, 2, 0. When one or no page
                        // remains, the executor is shut down, but this last tick still sets the
                        // item.
                        if (adapter.getCount() <= 1) {
                            exec.shutdownNow();
                        }
                        if (adapter.currentPosition == adapter.getCount()) {
                            adapter.currentPosition = 0;
                        }
                        Integer currentPosition = adapter.currentPosition;
                        adapter.currentPosition = adapter.currentPosition + 1;
                        pager.setCurrentItem(currentPosition, true);
                    };

                    @Override
                    public void run() {
                        // Page changes must run on the UI thread, so they are posted through the
                        // Activity; without an Activity the timer keeps ticking but never moves
                        // the pager.
                        if (app != null && layout.isShown()) {
                            app.runOnUiThread(update);
                        }

                    }
                }, 0, delay, TimeUnit.SECONDS);
                layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        exec.shutdownNow();
                    }
                });
            }

            return layout;

        } catch (Resources.NotFoundException e) {

            // A missing resource, such as one of the R.bool settings, is rethrown as an unchecked
            // RuntimeException to the caller.
            throw new RuntimeException(e);

        }

    }

    /**
     * An offset of -1 selects rotation mode in the overload.
     */
    private Banner getNextBanner(String position) {
        return getNextBanner(position, -1);
    }

    /**
     * With offset >= 0, the result is a one-element fixed-size list. An index past the end is
     * clamped to the last banner, so five banners with offset 9 give the fifth. A negative offset
     * returns the rotated full list, and a null or empty source returns an empty list.
     */
    private List<Banner> getNextBanners(String position, int offset) {
        List<Banner> nextBanners = new ArrayList<>();

        List<Banner> banners = utils.getFilteredBannersByScreen(position);
        if (banners == null || banners.size() == 0) {
            return nextBanners;
        }
        if (offset >= 0) {
            if (offset > banners.size() - 1) {
                return Arrays.asList((Banner) ListReverseAccess.getFromEnd(1, banners));
            } else {
                return Arrays.asList(banners.get(offset));
            }
        } else {
            return getOrderedBanners(banners, position);
        }
    }

    /**
     * Rotates the list to start at the first banner whose id is above the id stored for the
     * position, and stores that id. For example, ids [3, 7, 9] with 7 stored give [9, 3, 7] and
     * store 9. The next call finds no id above 9, restarts at the first id above 0, stores 3 and
     * returns [3, 7, 9]. The call after that returns [7, 9, 3]. Preferences are written with
     * apply, so the new value is visible at once but saved asynchronously.
     */
    public static List<Banner> getOrderedBanners(List<Banner> banners, String position) {
        SharedPreferences prefs = Utils.getInstance().getPrefs();
        int currentBanner = prefs.getInt(CURRENT_BANNER_PREF + position, 0);

        List<Banner> orderedBanners = new ArrayList<>();

        boolean found = false;
        for (Banner banner : banners) {
            if (banner.getId() > currentBanner && !found) {

                Utils.getInstance().getPrefs().edit().putInt(CURRENT_BANNER_PREF + position, banner.getId()).apply();
                Log.i(TAG, "getNextBanner: " + banner.getName() + " (" + banner.getId() + ") - for position " + position);
                found = true;
            }
            if (found) {
                orderedBanners.add(banner);
            }
        }

        // Wrap-around: no id exceeds the stored one, so rotation restarts at the first positive
        // id. currentBanner is then set to 0, so the final loop adds only banners with ids of 0 or
        // less.
        if (!found) {
            for (Banner banner : banners) {
                if (banner.getId() > 0 && !found) {

                    Utils.getInstance().getPrefs().edit().putInt(CURRENT_BANNER_PREF + position, banner.getId()).apply();
                    Log.i(TAG, "getNextBanner: " + banner.getName() + " (" + banner.getId() + ") - for position " + position);
                    found = true;
                }
                if (found) {
                    orderedBanners.add(banner);
                }
            }
            currentBanner = 0;
        }

        // Appends the banners at or below the stored id after those above it, completing the
        // rotation.
        for (Banner banner : banners) {
            if (banner.getId() <= currentBanner) {
                orderedBanners.add(banner);
            }
        }

        return orderedBanners;
    }

    /**
     * Chooses one banner. With offset >= 0 it returns that index, clamped to the last banner, and
     * the stored rotation is left unchanged. With a negative offset it returns the first banner
     * whose id exceeds the stored id and stores that id. When none exceeds it, it wraps to the
     * first list element whatever its id. For example, ids [3, 7, 9] with 9 stored give 3 and
     * store 3.
     */
    private Banner getNextBanner(String position, int offset) {
        Banner nextBanner = null;

        List<Banner> banners = utils.getFilteredBannersByScreen(position);
        if (banners == null || banners.size() == 0) {
            return null;
        }
        if (offset >= 0) {
            if (offset > banners.size() - 1) {
                return (Banner) ListReverseAccess.getFromEnd(1, banners);
            } else {
                return banners.get(offset);
            }
        } else {
            SharedPreferences prefs = utils.getPrefs();
            int currentBanner = prefs.getInt(CURRENT_BANNER_PREF + position, 0);

            boolean found = false;
            for (Banner banner : banners) {
                if (banner.getId() > currentBanner && !found) {
                    nextBanner = banner;

                    utils.getPrefs().edit().putInt(CURRENT_BANNER_PREF + position, nextBanner.getId()).apply();
                    Log.i(TAG, "getNextBanner: " + nextBanner.getName() + " (" + nextBanner.getId() + ") - for position " + position);
                    found = true;
                    break;
                }
            }

            if (!found) {
                nextBanner = banners.get(0);

                utils.getPrefs().edit().putInt(CURRENT_BANNER_PREF + position, nextBanner.getId()).apply();
                Log.i(TAG, "getNextBanner: " + nextBanner.getName() + " (" + nextBanner.getId() + ") - for position " + position);
            }
        }

        return nextBanner;
    }

    /**
     * Builds the next-gen banner on the format 7 layout. Title, text and link text all come from
     * the banner params and share its text color. The main image, background image and logo all
     * use the banner's image reference.
     */
    private View getNextGenBanner(Banner banner, String position) {
        Log.i(TAG, "getNextGenBanner: I have Banner " + banner.getName());
        BannerParameters params = new BannerParameters(banner, utils);
        String title = Html.fromHtml(params.getTitle(), Html.FROM_HTML_MODE_LEGACY).toString();
        int titleColor = Color.parseColor(params.getTextColor());

        String text = params.getText();
        int textColor = Color.parseColor(params.getTextColor());

        String textLink = params.getText();
        int textLinkColor = Color.parseColor(params.getTextColor());

        String bannerImageRef = banner.getImageRef();
        String bannerImageBackgroundRef = banner.getImageRef();
        int backgroundColor = Color.parseColor(params.getBackground());

        String logoBannerImageRef = banner.getImageRef();

        View view = getLayoutView(7, position);

        RelativeLayout rl = view.findViewById(R.id.campaign_rl_banner);
        TextView tvTitle = view.findViewById(R.id.campaign_title_banner);
        TextView tvText = view.findViewById(R.id.campaign_text_banner);
        TextView tvTextLink = view.findViewById(R.id.campaign_text_link_banner);
        ImageView ivBackground = view.findViewById(R.id.campaign_background_image_banner);
        ImageView ivImg = view.findViewById(R.id.campaign_image_banner);
        ImageView ivImgLogo = view.findViewById(R.id.campaign_image_logo_banner);

        // setupTextView hides a view whose string is empty, and it calls isEmpty, so
        // params.getText() must be non-null here.
        setupTextView(tvTitle, title, titleColor, font);
        setupTextView(tvText, text, textColor, font);
        setupTextView(tvTextLink, textLink, textLinkColor, font);

        // With a non-null image, the image is loaded into the background view and the background
        // color is not applied. Without one, the color fills the container and the background
        // image view is hidden.
        setupRelativeLayout(rl, ivBackground, bannerImageBackgroundRef, backgroundColor);

        setupImageView(ivImg, bannerImageRef);

        // Without a logo, the logo view is hidden and the container's margins are zeroed so it
        // fills the banner. The cast requires the container's layout params to be
        // RelativeLayout.LayoutParams.
        if (logoBannerImageRef != null) {
            setupImageView(ivImgLogo, logoBannerImageRef);
        } else {
            view.findViewById(R.id.campaign_image_logo_banner).setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            ((RelativeLayout) view.findViewById(R.id.campaign_rl_banner)).setLayoutParams(layoutParams);
        }

        return view;
    }

    /**
     * Builds a banner whose image comes only from the banner itself. Only-image banners use format
     * 6 with fitCenter and hide both texts as GONE. Others use the banner's format layout with
     * centerCrop and show title and text.
     */
    private View getOnlyImageBanner(View parent, Banner banner, String position) {
        BannerParameters params = new BannerParameters(banner, utils);
        Log.i(TAG, "getBanner: I have Banner " + banner.getName());
        String title = Html.fromHtml(params.getTitle(), Html.FROM_HTML_MODE_LEGACY).toString();
        String text = params.getText();
        int fColor = Color.parseColor(params.getTextColor());
        int bColor = Color.parseColor(params.getBackground());
        String imageRef = banner.getImageRef();
        boolean onlyImage = params.isOnlyImage();


        View bannerLayout;
        if (onlyImage) {
            bannerLayout = getLayoutView(6, position);
        } else {
            bannerLayout = getLayoutView(banner.getFormatType(), position);
        }

        ImageView imIm = bannerLayout.findViewById(R.id.campaign_image_banner);
        if (imageRef != null && !imageRef.equals("")) {
            imIm.setVisibility(View.VISIBLE);
            if (onlyImage) {
                if (imageRef.endsWith(".gif")) {
                    glide.asGif().load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).fitCenter()).into(imIm);
                } else {
                    glide.load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).fitCenter()).into(imIm);
                }
            } else {
                if (imageRef.endsWith(".gif")) {
                    glide.asGif().load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(imIm);
                } else {
                    glide.load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(imIm);
                }
            }
        } else {
            imIm.setVisibility(View.GONE);
        }

        RelativeLayout rl = bannerLayout.findViewById(R.id.campaign_rl_banner);
        if (rl != null) {
            rl.setBackgroundColor(bColor);
        }
        LinearLayout ll = bannerLayout.findViewById(R.id.campaign_banner_ll);
        if (ll != null) {
            ll.setBackgroundColor(bColor);
        }

        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));

        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setTextColor(fColor);
        ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setTextColor(fColor);

        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setTypeface(font);

        if (onlyImage) {
            bannerLayout.findViewById(R.id.campaign_title_banner).setVisibility(View.GONE);
            bannerLayout.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
        } else {
            bannerLayout.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
            bannerLayout.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
        }

        bannerLayout.setTag(banner.getId());
        bannerLayout.findViewById(R.id.con_cancel_iv).setTag(banner.getId());

        return bannerLayout;
    }

    /**
     * Builds a pop-up banner on the banner's format layout. The banner's own image has priority.
     * If there is none and the infotainment reference is positive, the infotainment supplies
     * image, title and text. A non-empty params title or text overrides either source. Returns
     * null when the referenced infotainment is not currently stored.
     */
    private View getPopBanner(Banner banner, String position) {
        BannerParameters params = new BannerParameters(banner, utils);
        String title;
        String text;
        boolean onlyTitle = params.isOnlyTitle();
        boolean onlyImage = params.isOnlyImage();

        Log.i(TAG, "getBanner: I have Banner " + banner.getName());

        int fColor = Color.parseColor(params.getTextColor());
        int bColor = Color.parseColor(params.getBackground());
        String imageRef = banner.getImageRef();

        text = "";
        title = "";
        View bannerLayout = getLayoutView(banner.getFormatType(), position);

        ImageView imIm = bannerLayout.findViewById(R.id.campaign_image_banner);
        if (imageRef != null && !imageRef.equals("")) {
            imIm.setVisibility(View.VISIBLE);

            if (imageRef.endsWith(".gif")) {
                glide.asGif().load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading)).into(imIm);
            } else {
                glide.load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading)).into(imIm);
            }
        } else if (banner.getInfotainmentRef() != null && banner.getInfotainmentRef() > 0) {
            // A null here means the referenced infotainment is not active, and the whole pop
            // banner is abandoned.
            Infotainment infotainment = utils.getInfotainmentById(banner.getInfotainmentRef());
            if (infotainment == null) {
                Log.i(TAG, "getPopBanner: Infotainment currently not active!");
                return null;
            }

            imageRef = infotainment.getImageRef();
            title = infotainment.getTitle();
            // Infotainment text is used only when the params give none; params text would replace
            // it again below anyway.
            if (params.getText().isEmpty()) {
                text = infotainment.getText();
            }

            // The infotainment image is loaded only when the infotainment has a title; otherwise
            // the image view keeps its state from the layout.
            if (title != null) {
                if (imageRef != null && !imageRef.equals("")) {
                    if (imageRef.endsWith(".gif")) {
                        glide.asGif().load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).fitCenter()).into(imIm);
                    } else {
                        glide.load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).fitCenter()).into(imIm);
                    }
                } else {
                    imIm.setVisibility(View.GONE);
                }
            }
        } else {
            imIm.setVisibility(View.GONE);
        }

        RelativeLayout rl = bannerLayout.findViewById(R.id.campaign_rl_banner);
        if (rl != null) {
            rl.setBackgroundColor(bColor);
        }

        String paramsTitle = Html.fromHtml(params.getTitle(), Html.FROM_HTML_MODE_LEGACY).toString();

        if (paramsTitle != null && !paramsTitle.equals("")) {
            title = paramsTitle;
        }

        if (!params.getText().isEmpty()) {
            text = params.getText();
        }
        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));

        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setTextColor(fColor);
        ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setTextColor(fColor);

        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setTypeface(font);

        // Only-image hides both texts. Only-title hides and clears the text but keeps the title.
        // Otherwise both are shown, and the text is set again from the merged value.
        if (onlyImage) {
            bannerLayout.findViewById(R.id.campaign_title_banner).setVisibility(View.GONE);
            bannerLayout.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
        } else if (onlyTitle) {
            bannerLayout.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
            bannerLayout.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
            ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setText("");
        } else {
            bannerLayout.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
            ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            bannerLayout.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
        }

        bannerLayout.setTag(banner.getId());
        bannerLayout.findViewById(R.id.con_cancel_iv).setTag(banner.getId());

        return bannerLayout;
    }

    /**
     * Picks the next banner for the position in rotation mode and builds it by banner type. Types
     * 1 to 3 return a view, type 4 only logs, and any other type or no banner returns null.
     */
    private View getPopup(String screen, String position, String lang, ViewGroup parent) {
        Log.i(TAG, "getBanner: screen=" + screen + ", position=" + position + ", lang=" + lang);

        if (Utils.getInstance().getLanguage() != null) {
            Utils.getInstance().getLanguage();
        }

        new AlertDialog.Builder(ctx);

        Banner banner = getNextBanner(position);
        if (banner == null) {
            return null;
        }
        new BannerParameters(banner, utils);

        Log.i(TAG, "getBanner: " + banner.getName());

        switch (banner.getBannerType()) {
            case 1:
                return getInfotainmentBanner(parent, banner, position);
            case 2:
                return getSimpleBanner(parent, banner, position);
            case 3:
                return getPopBanner(banner, position);
            case 4:
                Log.i(TAG, "getBanner: not yet implemented");
                break;
        }

        return null;
    }

    /**
     * Builds a simple campaign banner from the params title, text and colors and the banner's own
     * image. Only-image banners use format 6 with fitCenter, and others use the banner's format
     * layout with centerCrop. The image view is hidden when the banner has no image reference.
     */
    private View getSimpleBanner(View parent, Banner banner, String position) {
        BannerParameters params = new BannerParameters(banner, utils);
        Log.i(TAG, "getBanner: I have Banner " + banner.getName());
        String title = Html.fromHtml(params.getTitle(), Html.FROM_HTML_MODE_LEGACY).toString();
        String text = params.getText();
        int fColor = Color.parseColor(params.getTextColor());
        int bColor = Color.parseColor(params.getBackground());
        String imageRef = banner.getImageRef();
        boolean onlyImage = params.isOnlyImage();


        View bannerLayout;
        if (onlyImage) {
            bannerLayout = getLayoutView(6, position);
        } else {
            bannerLayout = getLayoutView(banner.getFormatType(), position);
        }

        ImageView imIm = bannerLayout.findViewById(R.id.campaign_image_banner);
        if (imageRef != null && !imageRef.equals("")) {
            imIm.setVisibility(View.VISIBLE);
            if (onlyImage) {
                if (imageRef.endsWith(".gif")) {
                    glide.asGif().load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).fitCenter()).into(imIm);
                } else {
                    glide.load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).fitCenter()).into(imIm);
                }
            } else {
                if (imageRef.endsWith(".gif")) {
                    glide.asGif().load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(imIm);
                } else {
                    glide.load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(imIm);
                }
            }
        } else {
            imIm.setVisibility(View.GONE);
        }

        RelativeLayout rl = bannerLayout.findViewById(R.id.campaign_rl_banner);
        if (rl != null) {
            rl.setBackgroundColor(bColor);
        }
        LinearLayout ll = bannerLayout.findViewById(R.id.campaign_banner_ll);
        if (ll != null) {
            ll.setBackgroundColor(bColor);
        }

        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));

        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setTextColor(fColor);
        ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setTextColor(fColor);

        ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setTypeface(font);

        // Only-image banners still get the title text but hide both views as GONE, so only the
        // image remains.
        if (onlyImage) {
            ((TextView) bannerLayout.findViewById(R.id.campaign_title_banner)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
            ((TextView) bannerLayout.findViewById(R.id.campaign_text_banner)).setText("");
            bannerLayout.findViewById(R.id.campaign_title_banner).setVisibility(View.GONE);
            bannerLayout.findViewById(R.id.campaign_text_banner).setVisibility(View.GONE);
        } else {
            bannerLayout.findViewById(R.id.campaign_title_banner).setVisibility(View.VISIBLE);
            bannerLayout.findViewById(R.id.campaign_text_banner).setVisibility(View.VISIBLE);
        }

        bannerLayout.setTag(banner.getId());
        bannerLayout.findViewById(R.id.con_cancel_iv).setTag(banner.getId());

        return bannerLayout;
    }

    /**
     * Rounds dp times the display density; for example, 22 dp at density 2.625 is 57.75 and
     * becomes 58 px.
     */
    public int dpToPx(int dp) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Rotation mode (offset -1), no location (type -1), cancellable, no extended params.
     */
    public View getBanner(String position, String lang, ViewGroup parent, Activity app) {
        return getBanner(position, lang, parent, -1, -1, null, true, app);
    }

    /**
     * Counts the position's filtered banners without any session, presentation or status check. A
     * null list or any other exception yields 0.
     */
    public int getBannerCount(String position, String lang) {
        try {
            List<Banner> banners = utils.getFilteredBannersByScreen(position);
            return banners.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Replays each deferred request through the overload that matches how it was stored: the one
     * with ep when ep is set, and the location one otherwise. A failure in one replay is logged
     * and the rest still run. The set is cleared only after the loop. The replayed calls check
     * utils.shouldBufferBanners again, so it must already be false; otherwise they add entries to
     * bannerBuffers during this iteration.
     */
    public void getBannersFromBuffer() {

        if (bannerBuffers != null && !bannerBuffers.isEmpty()) {
            for (BannerBuffer bh : bannerBuffers) {
                try {
                    if (bh.getEp() == null) {
                        getBanner(bh.getPosition(), bh.getLang(), bh.getExternalView(), bh.getIndex(), bh.getLocationType(), bh.getLatlng(), bh.isCancellable(), bh.getApp());
                    } else {
                        getBanner(bh.getPosition(), bh.getLang(), bh.getExternalView(), bh.getIndex(), bh.getEp(), bh.isCancellable(), bh.getApp());
                    }
                } catch (Exception e) {
                    Log.w(TAG, "getBannersFromBuffer: ", e);
                }
            }
            bannerBuffers.clear();
        }
    }

    /**
     * Builds the same HIM, CMS and campaign list as getMultipleBanners, but shows it in a
     * ViewFlipper that cross-fades automatically. No session, presentation or status gate is
     * applied. A tapped or cancelled view is removed from the flipper. When the last view is
     * cancelled, the whole playlist layout leaves its parent.
     */
    public View getPlaylistBanners(String position, String lang, View parent, int offset, TrmExtParams ep, boolean cancellable, Activity app) {
        if (ep != null) {
            setExtParams(ep);
        }

        // Deferred requests keep ep. The second check further down stores the location form with
        // type -1 instead.
        if (utils.shouldBufferBanners) {
            bannerBuffers.add(new BannerBuffer(position, lang, parent, offset, ep, cancellable, app));
            hideBanner(parent);
            return parent;
        }

        Log.i(TAG, "getMultipleBanners: position=" + position + ", lang=" + lang);

        try {
            if (app != null) {
                ctx = app;
            }
            checkWelcomeTeaser();
            updateLastLocation();
            if (utils.shouldBufferBanners) {
                bannerBuffers.add(new BannerBuffer(position, lang, parent, offset, -1, null, cancellable, app));
                hideBanner(parent);
                return parent;
            }

            resetLocations();

            if (utils.isCacheUpdate("CONTENT_CACHE", false)) {
                EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
            }

            if (inflater == null) {
                inflater = LayoutInflater.from(ctx);
            }

            // With offset >= 0 only that one banner joins the messages; otherwise the rotated list
            // is used and the stored current banner advances.
            List<Banner> banners = getNextBanners(position, offset);
            List<Banner> cmsMessages = messagesProvider.getCmsBanners();
            List<Banner> himMessages = messagesProvider.getHimBanners();

            List<Banner> allBanners = new ArrayList<>();
            allBanners.addAll(himMessages);
            allBanners.addAll(cmsMessages);
            allBanners.addAll(banners);


            if (allBanners.size() == 0) {
                parent.setVisibility(View.GONE);
            } else {
                parent.setVisibility(View.VISIBLE);
            }

            Log.i(TAG, "getMultipleBanners: first Banner = " + (banners.size() > 0 ? banners.get(0).getName() : " no banner"));

            View layout = inflater.inflate(R.layout.campaign_banner_playlist, null, false);

            ViewFlipper flipper = layout.findViewById(R.id.campaign_banner_view_flipper);

            List<View> bannerViews = new ArrayList<>();

            // Same type mapping as the pager. Types without a case, and ad banners while ads are
            // off, give no view and are left out of the flipper.
            allBanners.forEach((banner) -> {

                View bannerView = null;

                int bannerType = banner.getBannerType();
                switch (bannerType) {
                    case 1:
                        bannerView = getInfotainmentBanner(parent, banner, position);
                        bannerView.setOnClickListener((view) -> {
                            clickEvent(view, app, position);
                            flipper.removeView(view);
                        });
                        break;
                    case 2:
                        bannerView = getSimpleBanner(parent, banner, position);
                        bannerView.setOnClickListener((view) -> {
                            clickEvent(view, app, position);
                            flipper.removeView(view);
                        });
                        break;
                    case 4:
                        Log.i(TAG, "getMultipleBanners: getting AdMob banner");
                        bannerView = getAdMobBanner(banner, position);
                        break;
                    case 5:
                        bannerView = getMessageBanner(banner, position, MessageType.HIM);
                        bannerView.setOnClickListener((view) -> {
                            BottomSheetLauncher.showHim(ctx, banner);
                            flipper.removeView(view);
                        });
                        break;
                    case 6:
                        bannerView = getMessageBanner(banner, position, MessageType.INFO);
                        bannerView.setOnClickListener((view) -> {
                            BottomSheetLauncher.showCms(ctx, banner);
                            flipper.removeView(view);
                        });
                        break;
                }

                if (bannerView != null) {
                    // Cancelling first moves to the next view, so the removed one is not the
                    // displayed child, then restarts flipping. Once no children remain, the
                    // playlist layout is removed from its parent. This path also leaves the
                    // banner's status unchanged.
                    if (cancellable && bannerView.findViewById(R.id.con_cancel_iv) != null) {
                        bannerView.findViewById(R.id.con_cancel_iv).setVisibility(View.VISIBLE);
                        View cancelledView = bannerView;
                        bannerView.findViewById(R.id.con_cancel_iv).setOnClickListener((view) -> {
                            flipper.showNext();
                            flipper.stopFlipping();
                            flipper.removeView(cancelledView);
                            flipper.startFlipping();
                            if (flipper.getChildCount() == 0) {
                                ((ViewGroup) layout.getParent()).removeView(layout);
                            }
                        });
                    } else if (bannerView.findViewById(R.id.con_cancel_iv) != null) {
                        bannerView.findViewById(R.id.con_cancel_iv).setVisibility(View.GONE);
                        bannerView.findViewById(R.id.con_cancel_iv).setOnClickListener(null);
                    }
                    bannerViews.add(bannerView);
                }

            });

            ((ViewGroup) parent).removeAllViews();
            try {
                ((ViewGroup) parent).addView(layout);
            } catch (Exception e) {
                Log.i(TAG, "addBanner: PARENT VIEW EXCEPTION!\n" + e.getLocalizedMessage());
                if (layout.getParent() != null) {
                    ((ViewGroup) layout.getParent()).removeView(layout);
                }
                ((ViewGroup) parent).addView(layout);
            }
            // Views are added after the layout is in the parent, in the same HIM, CMS, campaign
            // order.
            bannerViews.forEach(flipper::addView);

            // Incoming and outgoing views fade over 2,000 ms each, with no fill before or after,
            // so views return to full opacity between flips.
            Animation in = new AlphaAnimation(0.0f, 1.0f);
            in.setDuration(2000);
            in.setFillAfter(false);
            in.setFillBefore(false);
            flipper.setInAnimation(in);

            Animation out = new AlphaAnimation(1.0f, 0.0f);
            out.setDuration(2000);
            out.setFillAfter(false);
            out.setFillBefore(false);
            flipper.setOutAnimation(out);

            flipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    flipper.getDisplayedChild();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


            // The flip interval defaults to 5 s. The position's animation delay in seconds
            // replaces it when set, so a delay of 8 gives 8,000 ms.
            int delay = 5;
            Integer pause = utils.getBannerPosition(position).getAnimationDelay();
            if (pause != null) {
                delay = pause;
            }
            delay *= 1000;

            flipper.setFlipInterval(delay);

            // start flipping of banners
            flipper.startFlipping();

            return layout;

        } catch (Resources.NotFoundException e) {

            throw new RuntimeException(e);

        }

    }

    /**
     * Marks the banner as cancelled (status 3), which getSingleBanner never shows again. It also
     * records a comeback mark and tracks the cancel when the banner has a name and an infotainment
     * reference.
     */
    private void handleBannerCancel(int bannerId) {
        // getBannerById must find the banner; a null result throws NullPointerException in the
        // name check, after the status and comeback mark have already been written.
        Banner b = utils.getBannerById(bannerId);
        utils.putStatus(bannerId, 3);
        DoneTracker.markDone(COMEBACK_PREF + bannerId);

        if (b.getName() != null && b.getInfotainmentRef() != null) {
            TrmTracker.getInstance(ctx).track(TAG, b.getName(), 4, 6, b.getInfotainmentRef().intValue());
        }
    }

    /**
     * Shows a pop banner inside a Dialog with a transparent window background. A tap runs the
     * click handling and closes the dialog, and the dismiss icon only closes it. When cancellable,
     * the cancel icon records the cancellation and closes it. A null Activity makes the Dialog
     * constructor throw, which getSingleBanner catches while still returning the view.
     */
    private void handlePopup(View bannerView, Activity app, boolean cancellable, Banner banner, String position) {
        int id = (int) bannerView.getTag();
        Log.i(TAG, "addPopup tag: " + id);

        Dialog dialog = new Dialog(app);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            dialog.setContentView(bannerView);
        } catch (Exception e) {
            Log.i(TAG, "addPopup: PARENT VIEW EXCEPTION!\n" + e.getLocalizedMessage());
            if (bannerView.getParent() != null) {
                ((Dialog) bannerView.getParent()).dismiss();
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            dialog.setContentView(bannerView);
        }
        // Back press or an outside tap cancels the dialog; the cancel listener then swaps in an
        // empty View, so the banner view no longer sits in the dialog's content.
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface di) {
                Log.i(TAG, "POPUP Dialog onCancel: remove view");
                dialog.setContentView(new View(ctx));
            }
        });

        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEvent(v, app, position);
                dialog.dismiss();
            }
        });

        // The dismiss icon exists only in some layouts, hence the null check; the cancel icon is
        // looked up without one and must exist.
        if (bannerView.findViewById(R.id.con_dismiss_iv) != null) {
            bannerView.findViewById(R.id.con_dismiss_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "onClick: pop-over dismissed");
                    dialog.dismiss();
                }
            });
        }

        if (cancellable) {
            bannerView.findViewById(R.id.con_cancel_iv).setVisibility(View.VISIBLE);
            bannerView.findViewById(R.id.con_cancel_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelEvent(v, bannerView);
                    dialog.dismiss();
                }
            });
        } else {
            bannerView.findViewById(R.id.con_cancel_iv).setVisibility(View.GONE);
            bannerView.findViewById(R.id.con_cancel_iv).setOnClickListener(null);
        }

        dialog.show();
    }

    /**
     * Runs a banner's click action, chosen by its click type. Ad banners (type 4) return at once
     * with nothing recorded. Every other type is added to clickedBanners, set to status 2 and
     * tracked before dispatch. Afterwards a comeback mark and a "banner click" event are recorded.
     * Any exception, including URLEncoder's UnsupportedEncodingException and JSONException, is
     * logged, and the remaining steps are skipped.
     */
    public void handleBannerClick(int id, Activity app, String position) {

        try {
            Banner b = utils.getBannerById(id);
            if (b.getBannerType() == 4) {
                return;
            }
            clickedBanners.add(id);

            // Status 2 makes getSingleBanner route this banner through checkComeback on later
            // requests.
            utils.putStatus(b.getId(), 2);
            Log.i(TAG, "handleBannerClick: " + id);
            if (b.getInfotainmentRef() != null) {
                TrmTracker.getInstance(ctx).track(TAG, b.getName(), 2, 6, b.getInfotainmentRef().intValue());
            }
            // Types: 0 gives a direct voucher and/or POI, 1 opens detail content, 2 starts an
            // explicit activity, 3 opens a ticketing screen, 4 opens a URL, 5 launches an app, 6
            // does nothing extra, and any other value opens the infotainment detail activity.
            switch (b.getClickType()) {
                case 0:

                    // Voucher and POI references are handled independently, so a banner with both
                    // triggers both.
                    if (b.getDirectVoucherRef() != null) {
                        TrmTracker.getInstance(ctx).track(TAG, b.getName(), 3, 11, b.getDirectVoucherRef().intValue());

                        // Voucher types are refreshed from REST first. The award dialog appears
                        // only when the voucher type is under both its issue and redeem limits. A
                        // failed fetch shows nothing.
                        utils.getLoyaltyVoucherTypesByIdFromRest(new Utils.RestCallback() {
                            @Override
                            public void onSuccess() {
                                LoyaltyVoucherType v = utils.getLoyaltyVoucherTypesById(b.getDirectVoucherRef());

                                boolean getVoucher = true;

                                // Each limit is checked only when both its maximum and its current
                                // count are set. For example, max vouchers 100 with 100 issued
                                // refuses, and the redeem check is skipped.
                                if (v.getMaxVouchers() != null && v.getIssuedCount() != null) {
                                    if (v.getMaxVouchers() <= v.getIssuedCount()) {

                                        Log.i(TAG, "onSuccess: voucher can not be rewarded because overissued - " + v.getName());
                                        getVoucher = false;
                                        utils.createDialog(app.getResources().getString(R.string.trans_loy_voucher_got_no_voucher_title),
                                                app.getResources().getString(R.string.trans_loy_voucher_got_no_voucher_text), ctx).show();
                                    }
                                }
                                if (getVoucher && v.getMaxRedeems() != null && v.getRedeemCount() != null) {
                                    if (v.getMaxRedeems() <= v.getRedeemCount()) {

                                        Log.i(TAG, "onSuccess: voucher can not be rewarded because overredeemed - " + v.getName());
                                        getVoucher = false;

                                        utils.createDialog(app.getResources().getString(R.string.trans_loy_voucher_got_no_voucher_title),
                                                app.getResources().getString(R.string.trans_loy_voucher_got_no_voucher_text), ctx).show();
                                    }
                                }

                                if (getVoucher) {
                                    Log.i(TAG, "onSuccess: voucher can be rewarded - " + v.getName());

                                    AlertDialog.Builder adb = utils.getDialogBuilder(app.getString(R.string.trans_loy_voucher_got_voucher_title),
                                            app.getString(R.string.trans_loy_voucher_got_voucher_text), app);
                                    adb.setPositiveButton(R.string.trans_loy_go_to_vouchers, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (ctx.getResources().getBoolean(R.bool.setting_trm_next_gen)) {
                                                Intent intent = new Intent(ctx, NextgenVouchersActivity.class);
                                                dialog.cancel();
                                                ctx.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(ctx, LoyaltyVouchersActivity.class);
                                                dialog.cancel();
                                                ctx.startActivity(intent);
                                            }
                                        }
                                    });
                                    AlertDialog alertDialog = adb.create();
                                    alertDialog.show();
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }

                    if (b.getDirectPoiRef() != null) {

                        TrmTracker.getInstance(ctx).track(TAG, b.getName(), 3, 12, b.getDirectPoiRef().intValue());

                        // Next-gen mode sends the POI as Gson JSON, URL-encoded as UTF-8, in the
                        // "poi" extra. Nothing starts when the POI is not stored. The standard
                        // mode passes only the id.
                        if (ctx.getResources().getBoolean(R.bool.setting_trm_next_gen)) {
                            TrmPoi poi = utils.getPoiById(b.getDirectPoiRef());
                            if (poi != null) {
                                String poiJson = utils.getGson().toJson(poi);

                                String encodedJson = URLEncoder.encode(poiJson, "utf-8");
                                Intent i = new Intent(ctx, NextgenPoiActivity.class);
                                i.putExtra("destination", "nextgenPoiDetailsByBanner");
                                i.putExtra("poi", encodedJson);
                                ctx.startActivity(i);
                            }

                        } else {
                            Intent intent = new Intent(ctx, PoiDetailsActivity.class);
                            intent.putExtra("poiId", b.getDirectPoiRef());
                            ctx.startActivity(intent);
                        }
                    }

                    break;
                case 1:

                    // Reference type 0 is an infotainment and 1 is a loyalty campaign, looked up
                    // through the same infotainment reference; other reference types do nothing.
                    if (ctx.getResources().getBoolean(R.bool.setting_trm_next_gen)) {

                        switch (b.getReferenceType()) {
                            case 0:
                                Infotainment i = utils.getInfotainmentById(b.getInfotainmentRef());
                                String js = i.getFeedbackContent();

                                // Feedback content counts as present only when it is non-empty and
                                // is neither the text "null" nor "{}". Otherwise the infotainment
                                // opens in a bottom sheet.
                                if (js != null && !js.isEmpty() && !js.equals("null") && !js.equals("{}")) {
                                    TrmTracker.getInstance(ctx).track(TAG, b.getName(), 3, 4, b.getInfotainmentRef().intValue());

                                    Intent intent = new Intent(ctx, NextgenFeedbackActivity.class);
                                    intent.putExtra("infotainment", i);

                                    ctx.startActivity(intent);
                                } else {


                                    ComposeBottomSheetLauncherKt.showNextgenInfotainmentSheet(ctx, i);

                                }

                                break;
                            case 1:
                                LoyaltyCampaignInfo lci = utils.getLciByLcId(b.getInfotainmentRef());
                                BottomSheetLauncher.showLoyaltyInfo(ctx, lci);

                                break;
                        }
                    } else {
                        switch (b.getReferenceType()) {
                            case 0:
                                Intent intent = new Intent(ctx, CampaignDetailActivity.class);
                                Infotainment i = utils.getInfotainmentById(b.getInfotainmentRef());
                                String json = utils.getGson().toJson(i);
                                intent.putExtra("infotainmentData", json);
                                ctx.startActivity(intent);
                                break;
                            case 1:
                                Intent intent1 = new Intent(ctx, LoyaltyCampaignDetailsActivity.class);
                                LoyaltyCampaignInfo lci = utils.getLciByLcId(b.getInfotainmentRef());
                                String jci = utils.getGson().toJson(lci);
                                intent1.putExtra("loyaltyData", jci);
                                ctx.startActivity(intent1);
                                break;
                        }
                    }
                    break;
                case 2:

                    String action = utils.getParameterFromConfig2(b.getClickParams(), "action");
                    String className = utils.getParameterFromConfig2(b.getClickParams(), "className");

                    // Without a className, a fixed default class is used and an action is
                    // required. If that action is missing the case ends at once, so nothing starts
                    // and no tracking is sent. With a className, the action is optional.
                    Intent intent = new Intent();
                    if (className == null || className.equals("")) {
                        intent.setClassName(ctx, "de.talnolor.main.TalnolorApp");
                        if (action == null || action.equals("")) {
                            break;
                        }
                        intent.setAction(action);
                    } else {
                        intent.setClassName(ctx, className);
                        if (action != null && !action.equals("")) {
                            intent.setAction(action);
                        }
                    }
                    // A missing target activity is logged and tracking still runs.
                    try {
                        ctx.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.i(TAG, "handleBannerClick: Activity \"" + action + "\" Not Found: Exception");
                    }

                    if (b.getInfotainmentRef() != null) {
                        TrmTracker.getInstance(ctx).track(TAG, b.getName(), 6, 6, b.getInfotainmentRef().intValue());
                    }

                    break;
                case 3:

                    // With ticketing off, the case ends without any action but still gets the
                    // comeback mark and event. With it on, "screen" names map to ticketing
                    // screens: login 0, dashboard 1, info 2, personal 3, product_list 4,
                    // ticket_list 5.
                    if (ctx.getResources().getBoolean(R.bool.setting_trm_has_ticketing)) {
                        String ms = utils.getParameterFromConfig2(b.getClickParams(), "screen");

                        // An empty "screen", "product" or "ticket" parameter returns from the
                        // method, which also skips the comeback mark and the "banner click" event.
                        if (ms == null || ms.equals("")) {
                            return;
                        }

                        Log.i(TAG, "handleBannerClick: mobile shop \"" + ms + "\"");

                        switch (ms) {
                            case "login":
                                TrmTicketing.showScreen(app, 0);
                                break;
                            case "dashboard":
                                TrmTicketing.showScreen(app, 1);
                                break;
                            case "info":
                                TrmTicketing.showScreen(app, 2);
                                break;
                            case "personal":
                                TrmTicketing.showScreen(app, 3);
                                break;
                            case "product_list":
                                TrmTicketing.showScreen(app, 4);
                                break;
                            case "product":
                                String product = utils.getParameterFromConfig2(b.getClickParams(), "product");
                                if (product == null || product.equals("")) {
                                    return;
                                }
                                TrmTicketing.isPurchaseableProduct(app, product);
                                break;
                            case "ticket_list":
                                TrmTicketing.showScreen(app, 5);
                                break;
                            case "ticket":
                                String ticket = utils.getParameterFromConfig2(b.getClickParams(), "ticket");
                                if (ticket == null || ticket.equals("")) {
                                    return;
                                }
                                TrmTicketing.showTicket(app, ticket);
                                break;
                        }

                        if (b.getInfotainmentRef() != null) {
                            TrmTracker.getInstance(ctx).track(TAG, b.getName(), 7, 6, b.getInfotainmentRef().intValue());
                        }
                        break;
                    }

                    break;
                case 4:

                    String url = utils.getParameterFromConfig2(b.getClickParams(), "url");
                    if (url == null || url.equals("")) {
                        break;
                    }
                    // Both branches start ACTION_VIEW with the parsed Uri; strings without an
                    // "http" prefix, such as other URI schemes, are only logged differently.
                    if (!url.startsWith("http")) {
                        Log.i(TAG, "handleBannerClick: NOT STARTING with http -> parsing URI");
                        Uri uri = Uri.parse(url);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        Log.i(TAG, "handleBannerClick: STARTING URI intent");
                        ctx.startActivity(intent);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        ctx.startActivity(intent);
                    }
                    if (b.getInfotainmentRef() != null) {
                        TrmTracker.getInstance(ctx).track(TAG, b.getName(), 5, 6, b.getInfotainmentRef().intValue());
                    }

                    break;
                case 5:

                    if (b.getClickParams() == null) {
                        break;
                    }

                    // Click params are parsed as JSON. "android" defaults to an empty string and
                    // "appName" to "App". "aExtra" is split on "##", so "a=1##b=2" becomes ["a=1",
                    // "b=2"].
                    JSONObject appObj = new JSONObject(b.getClickParams());
                    String android = appObj.optString("android", "");
                    String appName = appObj.optString("appName", "App");
                    String aExtra = appObj.optString("aExtra", null);
                    String aAction = appObj.optString("aAction", null);

                    if (aExtra != null) {
                        List<String> extras = Arrays.asList(aExtra.split("##"));
                        utils.startApp(android, appName, aAction, extras);
                    } else {
                        utils.startApp(android, appName, aAction);
                    }

                    break;
                case 6:

                    break;
                default:
                    Intent infotianmentIntent = new Intent(ctx, CampaignDetailActivity.class);
                    Infotainment nextInfotainment = utils.getInfotainmentById(b.getInfotainmentRef());
                    String json = utils.getGson().toJson(nextInfotainment);
                    infotianmentIntent.putExtra("infotainmentData", json);
                    ctx.startActivity(infotianmentIntent);
                    break;
            }

            // The comeback mark time is what checkComeback type 3 measures its window against.
            DoneTracker.markDone(COMEBACK_PREF + id);

            utils.sendLeEvent(utils.getLe("banner click", 0.0, 2, b.getId() + ""));
        } catch (Exception e) {
            Log.e(TAG, "handleBannerClick: ", e);
        }
    }

    /**
     * Null-safe, so callers may pass the absent parent of a pop banner.
     */
    private void hideBanner(View parent) {
        if (parent != null) {
            parent.setVisibility(View.GONE);
        }
    }

    /**
     * True when the package's first install time equals its last update time, meaning it was never
     * updated; a missing package info also counts as first install.
     */
    private boolean isFirstInstall(Context context) {
        long firstInstallTime, lastUpdateTime;
        try {
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            lastUpdateTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return true;
        }
        return firstInstallTime == lastUpdateTime;
    }

    /**
     * Loads with a loading placeholder and centerCrop, using asGif for ".gif" references; a null
     * or empty reference hides the image view instead.
     */
    private void loadImageFromUrl(String imageRef, ImageView imIm) {
        if (imageRef != null && !imageRef.equals("")) {
            if (imageRef.endsWith(".gif")) {
                glide.asGif().load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(imIm);
            } else {
                glide.load(imageRef).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(imIm);
            }
            imIm.setVisibility(View.VISIBLE);
        } else {
            imIm.setVisibility(View.GONE);
        }
    }

    public void onPause() {

    }

    /**
     * Drops the references to previously inflated layouts.
     */
    public void onResume() {
        try {
            layoutViewMap.clear();
        } catch (Exception ignored) {

        }
    }

    /**
     * The tag of the tapped view holds the banner id. When startActivity is set, the view is
     * removed from its parent in next-gen mode or hidden otherwise, and then the click action
     * runs.
     */
    private void clickEvent(View xButton, boolean startActivity, Activity app, String position) {
        int id = (int) xButton.getTag();

        if (startActivity) {
            if (ctx.getResources().getBoolean(R.bool.setting_trm_next_gen)) {
                ((ViewGroup) xButton.getParent()).removeView(xButton);
            } else {
                xButton.setVisibility(View.GONE);
            }
        }

        handleBannerClick(id, app, position);
    }

    /**
     * Shows one banner in the parent. It swaps in the caller's Activity, runs the welcome teaser
     * and location refresh, and applies the request's location. It picks a banner by rotation or
     * index, gates it by session, status and presentation rules, and builds it by type. Pop
     * banners open in a dialog and are returned without being attached. Any exception returns
     * null.
     */
    private View getSingleBanner(String position, String lang, View parent, int offset, int locationType, String latlng, boolean cancellable, Activity app) {
        Log.i(TAG, "getBanner: position=" + position + ", lang=" + lang);

        Banner b = null;

        try {
            if (app != null) {
                ctx = app;
            }
            checkWelcomeTeaser();
            updateLastLocation();
            if (utils.shouldBufferBanners) {
                bannerBuffers.add(new BannerBuffer(position, lang, parent, offset, locationType, latlng, cancellable, app));
                hideBanner(parent);
                return parent;
            }

            if (Utils.getInstance().getLanguage() != null) {
                Utils.getInstance().getLanguage();
            }

            // Only destination and departure carry a latlng into Utils; current, home, work and
            // unknown types set nothing here.
            switch (locationType) {
                case TRM_LOCATION_TYPE_CURRENT:
                    break;
                case TRM_LOCATION_TYPE_HOME:
                    break;
                case TRM_LOCATION_TYPE_WORK:
                    break;
                case TRM_LOCATION_TYPE_DESTINATION:
                    utils.setDestinationLocation(latlng);
                    break;
                case TRM_LOCATION_TYPE_DEPARTURE:
                    utils.setDepartureLocation(latlng);
                    break;
            }

            if (offset < 0) {
                b = getNextBanner(position);
            } else {
                b = getNextBanner(position, offset);
            }

            // The per-request locations are cleared once the banner is chosen, so they do not
            // carry into the next request.
            resetLocations();

            if (b == null) {
                if (utils.isCacheUpdate("CONTENT_CACHE", false)) {
                    EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
                }
                hideBanner(parent);
                return null;
            }

            if (utils.isCacheUpdate("CONTENT_CACHE", false)) {
                EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
            }

            Log.i(TAG, "getBanner: " + b.getName());
            // The session gate runs before the status check. A banner allowed here has its session
            // mark recorded even if a later check hides it.
            if (!checkOncePerSession(b)) {
                hideBanner(parent);
                return null;
            }
            Log.i(TAG, "getBanner: status of (" + b.getName() + "): " + utils.getStatus(b.getId()));

            // Status 0 must pass the presentation rules. Status 2 (clicked) must pass
            // checkComeback and then starts fresh. Status 3 (cancelled) is never shown. Any other
            // status is shown without further checks.
            switch (utils.getStatus(b.getId())) {
                case 0:
                    if (!checkPresentation(b)) {
                        hideBanner(parent);
                        return null;
                    }
                    break;
                case 2:
                    if (!checkComeback(b)) {
                        hideBanner(parent);
                        return null;
                    }
                    Log.i(TAG, "getBanner: clearing for (" + b.getId() + ") " + b.getName());
                    // After a comeback, the presentation, comeback and session marks are all
                    // cleared. The session and presentation checks then run again as for a new
                    // banner, so the session gate records a new mark.
                    DoneTracker.clearDone(PRESENT_PREF + b.getId());
                    DoneTracker.clearDone(COMEBACK_PREF + b.getId());
                    DoneTracker.clearDone(SESSION_PREF + b.getId());

                    if (!checkOncePerSession(b)) {
                        hideBanner(parent);
                        return null;
                    }

                    if (!checkPresentation(b)) {
                        hideBanner(parent);
                        return null;
                    }
                    break;
                case 3:
                    hideBanner(parent);
                    return null;
            }

            // A display is tracked before the view is built, so it is recorded even when building
            // fails.
            if (b.getInfotainmentRef() != null) {
                TrmTracker.getInstance(ctx).track(TAG, b.getName(), 1, 6, b.getInfotainmentRef().intValue(), "bannerId==" + b.getId());
            }

            View bannerView = null;
            switch (b.getBannerType()) {
                case 1:
                    bannerView = getInfotainmentBanner(parent, b, position);
                    break;
                case 2:
                    bannerView = getSimpleBanner(parent, b, position);
                    break;
                // Pop banners return right after the dialog attempt and are never added to the
                // parent, and a dialog failure is ignored.
                case 3:
                    bannerView = getPopBanner(b, position);
                    try {
                        handlePopup(bannerView, app, cancellable, b, position);
                    } catch (Exception e) {
                        // the pop banner is returned even if its dialog could not be shown
                    }
                    return bannerView;
                case 4:
                    Log.i(TAG, "getBanner: getting AdMob banner");
                    bannerView = getAdMobBanner(b, position);
                    break;
                case 5:
                    bannerView = getNextGenBanner(b, position);
                    break;
            }

            // Failures while attaching the view or wiring its listeners are ignored, and the view
            // is still returned.
            try {
                if (bannerView == null) {
                    hideBanner(parent);
                    Log.i(TAG, "addBanner: no banner active");
                    return bannerView;
                }

                if (parent != null) {
                    parent.setVisibility(View.VISIBLE);
                }

                if (parent != null) {
                    ((ViewGroup) parent).removeAllViews();

                    try {
                        ((ViewGroup) parent).addView(bannerView);
                    } catch (Exception e) {
                        Log.i(TAG, "addBanner: PARENT VIEW EXCEPTION!\n" + e.getLocalizedMessage());
                        if (bannerView.getParent() != null) {
                            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                        }
                        ((ViewGroup) parent).addView(bannerView);
                    }
                }

                bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickEvent(v, app, position);
                    }
                });

                // The cancel button is shown and wired only for cancellable requests whose layout
                // has one; otherwise it is hidden and any listener is cleared.
                if (cancellable && bannerView.findViewById(R.id.con_cancel_iv) != null) {
                    bannerView.findViewById(R.id.con_cancel_iv).setVisibility(View.VISIBLE);

                    View finalBannerView = bannerView;
                    bannerView.findViewById(R.id.con_cancel_iv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelEvent(v, finalBannerView);
                        }
                    });
                } else if (bannerView.findViewById(R.id.con_cancel_iv) != null) {
                    bannerView.findViewById(R.id.con_cancel_iv).setVisibility(View.GONE);
                    bannerView.findViewById(R.id.con_cancel_iv).setOnClickListener(null);
                }


            } catch (Exception ignored) {

            }

            return bannerView;

        } catch (Exception e) {

            // Any exception during selection or building returns null and leaves the parent's
            // visibility as it was.
            return null;
        }

    }

    /**
     * With the feature disabled, the parent is hidden and an empty View is returned, never null.
     * The position's display behavior selects the path: "PLAYLIST" and "HORIZONTAL" ignore
     * locationType and latlng, and a null or unknown behavior uses the single-banner path.
     */
    public View getBanner(String position, String lang, View parent, int offset, int locationType, String latlng, boolean cancellable, Activity app) {
        if (!utils.isTrmEnabled()) {
            hideBanner(parent);
            return new View(ctx);
        }

        String behavior = utils.getBannerPosition(position).getDisplayBehavior();
        if (behavior == null) {
            behavior = "SINGLE";
        }
        switch (behavior) {

            case "SINGLE":
                return getSingleBanner(position, lang, parent, offset, locationType, latlng, cancellable, app);
            case "PLAYLIST":
                return getPlaylistBanners(position, lang, parent, offset, null, cancellable, app);
            case "HORIZONTAL":
                return getMultipleBanners(position, lang, parent, offset, null, cancellable, app);
            default:
                return getSingleBanner(position, lang, parent, offset, locationType, latlng, cancellable, app);
        }
    }

    /**
     * ep must be non-null, because setExtParams reads it without a check. Its locations are
     * applied before buffering, and the request then continues with location type -1 so no latlng
     * overrides them.
     */
    public View getBanner(String position, String lang, View parent, int offset, TrmExtParams ep, boolean cancellable, Activity app) {
        if (!utils.isTrmEnabled()) {
            hideBanner(parent);
            return new View(ctx);
        }

        setExtParams(ep);
        if (utils.shouldBufferBanners) {
            bannerBuffers.add(new BannerBuffer(position, lang, parent, offset, ep, cancellable, app));
            hideBanner(parent);
            return parent;
        }
        return getBanner(position, lang, parent, offset, -1, null, cancellable, app);
    }

    /**
     * Clears only the per-request locations (destination, departures and routes); home and work
     * locations stay set.
     */
    private void resetLocations() {
        utils.setDestinationLocation(null);
        utils.setDepartureLocation(null);
        utils.setJourneyDepartureLocation(null);
        utils.setRouteLocations(null);
        utils.setRouteLatLng(null);
    }


    /**
     * Copies the extended parameters into Utils and Trm. Home and work locations are replaced only
     * when provided. A non-empty temporary map first removes every stored preference whose key
     * starts with "ext_t_" and then sets each entry as TEMPORARY. Persistent entries are added as
     * PERSISTENT without removing anything.
     */
    private void setExtParams(TrmExtParams ep) {
        utils.setDestinationLocation(utils.stringFromLatlng(ep.getDestination()));
        utils.setDepartureLocation(utils.stringFromLatlng(ep.getBoardLocation()));
        utils.setJourneyDepartureLocation(utils.stringFromLatlng(ep.getJourneyDepartureLocation()));
        utils.setRouteLocations(utils.locListFromLatlngList(ep.getRoutes()));
        utils.setRouteLatLng(ep.getRoutes());

        if (ep.getHomeLocation() != null) {
            utils.setHomeLocation(utils.stringFromLatlng(ep.getHomeLocation()));
        }

        if (ep.getWorkLocation() != null) {
            utils.setWorkLocation(utils.stringFromLatlng(ep.getWorkLocation()));
        }

        if (ep.getExternalTemporaryParameters() != null && ep.getExternalTemporaryParameters().keySet().size() > 0) {

            for (String key : utils.getPrefs().getAll().keySet()) {
                if (key.startsWith("ext_t_")) {
                    utils.getPrefs().edit().remove(key).apply();
                }
            }

            for (String key : ep.getExternalTemporaryParameters().keySet()) {
                Trm.getInstance().setExternalSegmentParameter(key, ep.getExternalTemporaryParameters().get(key), Trm.PersistenceMode.TEMPORARY);
            }
        }

        if (ep.getExternalPersistentParameters() != null && ep.getExternalPersistentParameters().keySet().size() > 0) {
            for (String key : ep.getExternalPersistentParameters().keySet()) {
                Trm.getInstance().setExternalSegmentParameter(key, ep.getExternalPersistentParameters().get(key), Trm.PersistenceMode.PERSISTENT);
            }
        }
    }

    /**
     * A null argument keeps that side's current margin; for example (null, 44, null, null) changes
     * only the top. The view's layout params must be RelativeLayout.LayoutParams, or the cast
     * throws ClassCastException.
     */
    private void setMarginsRelativeLayout(View view, Integer left, Integer top, Integer right, Integer bottom) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
        p.setMargins((left == null) ? p.leftMargin : left, (top == null) ? p.topMargin : top,
                (right == null) ? p.rightMargin : right, (bottom == null) ? p.bottomMargin : bottom);
        view.setLayoutParams(p);
    }

    /**
     * A null reference hides the view; an empty one is hidden by loadImageFromUrl.
     */
    private void setupImageView(ImageView imIm, String imageRef) {
        if (imageRef != null) {
            loadImageFromUrl(imageRef, imIm);
        } else {
            imIm.setVisibility(View.GONE);
        }
    }

    /**
     * With a non-null image reference, the image is loaded into the background view and the color
     * is not applied. Otherwise the color is applied and the background view is hidden.
     */
    private void setupRelativeLayout(RelativeLayout rl, ImageView ivBackground, String bannerImageBackgroundRef, int backgroundColor) {
        if (bannerImageBackgroundRef != null) {
            loadImageFromUrl(bannerImageBackgroundRef, ivBackground);
        } else {
            rl.setBackgroundColor(backgroundColor);
            ivBackground.setVisibility(View.GONE);
        }
    }

    /**
     * An empty string hides the view and leaves its text, color and typeface untouched; the string
     * must be non-null.
     */
    private void setupTextView(TextView tvTitle, String title, int titleColor, Typeface font) {
        if (!title.isEmpty()) {
            tvTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
            tvTitle.setTextColor(titleColor);
            tvTitle.setTypeface(font);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of checkLastView. Nothing is stored when the prefix's first "_" segment equals
     * lastStack. Otherwise a "top" or "bottom" position records the parent, and any other position
     * is ignored.
     */
    private void storeLastView(String stack, View parent) {
        String prefix = stack.split(":")[0];
        String position = stack.split(":")[1];

        if (prefix.split("_")[0].equals(lastStack)) {
            return;
        }
        if (position.equals("top")) {
            lastBannerTop = parent;
        } else if (position.equals("bottom")) {
            lastBannerBottom = parent;
        }
    }

    /**
     * Requests a new location at most once per 30 s. For example, with the last request at t, a
     * call at t + 10 s does nothing, while a call at t + 31 s requests one and resets the
     * timestamp.
     */
    private void updateLastLocation() {
        if (lastLocUpdate.getTime() < new Date().getTime() - LOC_UPDATE_OFFSET) {
            Log.i(TAG, "updateLastLocation: updating location for banner");
            utils.requestNewLocation();
            lastLocUpdate = new Date();
        }
    }
}
