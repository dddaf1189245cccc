package com.siemens.sdk.flow.trm;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.LoyaltyVouchersActivity;
import com.siemens.sdk.flow.trm.controller.MediaPlayerController;
import com.siemens.sdk.flow.trm.controller.TtsController;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.campaign.Campaign;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.trm.listener.AudioPlayListener;
import com.siemens.sdk.flow.trm.listener.InfotainmentMediaClickListener;
import com.siemens.sdk.flow.trm.listener.TtsListener;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.ShowcaseChain;
import com.siemens.sdk.flow.utils.ToolbarActionItemTarget;
import com.siemens.sdk.flow.utils.TrmUtils;
import com.siemens.sdk.flow.utils.Utils;
import com.siemens.sdk.flow.utils.ViewActionItemTarget;

import de.talnolor.app.menu.MenuActionDelegate;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.ActionBar;
import talnolor.ComposeBaseActivity;
import talnolor.CampaignsLocationListener;
import androidx.collection.ArraySet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import talnolor.LogHelper;
import talnolor.DoneTracker;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import talnolor.ShowcaseCompleteCallback;
import talnolor.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

public class CampaignsActivity extends ComposeBaseActivity {
    /**
     * Fallback sort order whenever the "con_menu_sort_selected" preference is unset. It is static,
     * so when onResume lowers it to ALPHA (fewer than two categories), the change stays for later
     * instances of this activity in the same process.
     */
    private static int DEFAULT_SORT = MyComparatorB.GROUP;

    private static final String TAG = CampaignsActivity.class.getSimpleName();
    private static final boolean USE_NEW_LIST = true;

    private static final String SHOWCASE_ID = "CAMPAIGNS_SHOWCASE";

    private static final String UPDATE_CON = "UPDATE_CON";
    private static final String STACKNAME = "content";

    /**
     * Most recent fix, from either getLastLocation or the location callback. It stays null until
     * one arrives, and while it is null the nearby list is always empty.
     */
    Location lastLocation;
    private boolean wasBluetoothOn = false; // status of bt to set this on exiting TRM correctly

    // element type passed in from the grid view
    int categoryFromGrid = -1;

    /**
     * The receiver is created in onCreate, which runs before onStart, so it is non-null here.
     * Registration is paired with the unregister in onStop, so broadcasts only trigger
     * refill/updateList while the activity is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        // for campaign updates
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("BC_UPDATE_CAMPAIGN"));
    }

    @Override
    public void onStop() {
        // Unregister before super.onStop so no campaign-update broadcast reaches a stopped
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onStop();
    }

    public static final int ZERO = 0;

    Handler handler = new Handler();

    Handler uiHandler;

    Timer refreshTimer = new Timer();

    Handler eventHandler = new Handler();
    /**
     * Posted by onEvent with a 2 s delay. Because onEvent first removes any pending copy, a burst
     * of update messages produces one CONTENT_CACHE post, 2 s after the last message.
     */
    Runnable eventRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "FCM CampaignsActivity.run");
            EventBus.getDefault().post(new MessageEvent("CONTENT_CACHE"));
        }
    };

    // save the picked category here
    String filterCategory;
    TrmUtils trmUtils;

    boolean fromGrid;
    boolean showMap;
    boolean showFilterSort;
    boolean showShowcases;
    boolean showNearby;
    boolean activityIsRoot;
    String activityPackageName;
    SharedPreferences preferences;
    /**
     * The double-back toast in onBackPressed only runs while this is true. Otherwise a root
     * activity quits on the first back press.
     */
    boolean isDoubleBack = false;
    Utils utils;
    /**
     * Time of the last back press that showed the "tap again" toast, in milliseconds. It starts at
     * 0, so the first press always counts as outside the window.
     */
    long timestamp = 0;
    /**
     * Length in milliseconds of the window in which a second back press quits the app.
     */
    long doublepress = 3000;

    private TtsController ttsController;
    private MediaPlayerController mediaPlayerController;

    SwipeRefreshLayout srl;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    NavigationMenuProvider menuProvider;
    TextView empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the layout must be set before the toolbar and views are looked up.
        // The location client is created before anything can start or stop scanning in
        // onResume/onPause.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaigns_drawer);


        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setupLocationScan();

        // Launch options come from intent extras with defaults. For example, a plain launch with
        // no extras shows the map button, filter/sort and showcases, but not the nearby button.
        fromGrid = getIntent().getBooleanExtra("from_grid", false);
        // This overwrites the -1 field initialiser. Without the extra, the grid category becomes
        // 0, but it is only consulted when fromGrid is true.
        categoryFromGrid = getIntent().getIntExtra("category_filter", 0);
        filterCategory = getIntent().getStringExtra("filter_category");
        showMap = getIntent().getBooleanExtra("show_map", true);
        showFilterSort = getIntent().getBooleanExtra("show_filter_sort", true);
        showShowcases = getIntent().getBooleanExtra("show_showcases", true);
        showNearby = getIntent().getBooleanExtra("show_nearby", false);
        activityIsRoot = getIntent().getBooleanExtra("activity_is_root", false);
        activityPackageName = getIntent().getStringExtra("activity_package_name");
        if (activityPackageName == null || activityPackageName.equals("")) {
            activityPackageName = "de.talnolor.main";
        }
        Log.i(TAG, "filterCategory: " + filterCategory);

        String activityName = getIntent().getStringExtra("activity_name");
        if (activityName != null && !activityName.equals("")) {
            setTitle(activityName);
        }

        ttsController = new TtsController(this);
        mediaPlayerController = new MediaPlayerController();
        // Mode 0 is MODE_PRIVATE. This file holds the sort choice, the per-category
        // "con_cat_menu_filter_<id>" flags, the nearby flag and the cached campaigns JSON.
        preferences = getSharedPreferences("MyFlowPrefs", 0);
        utils = Utils.getInstance().init(getApplicationContext());

        // Clears the shared list on the Utils singleton, so this new screen starts with no entries
        // recorded as already animated.
        utils.alreadyAnimatedCon = new ArrayList<>();

        // Created here rather than in onStart so that onStart/onStop register and unregister the
        // same instance. Each broadcast rebuilds the list data through refill and then asks the
        // RecyclerView to redraw.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("message");
                LogHelper.logMessage("intent message: ", message, TAG);
                refill();
                updateList();
            }
        };

        showShowcases();

        // Runs on a background thread. If the launch intent names a content title, this activity
        // may hand over to the detail screen and finish before the user sees the list.
        loadFromNotification();

        srl = findViewById(R.id.campaign_sr);
        // Pull-to-refresh fetches the package from the server. Only on success are the category
        // switches and the whole list rebuilt. The spinner is stopped on both outcomes so it never
        // stays visible.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Trm.getInstance().getPackage(new Utils.RestCallback() {
                    @Override
                    public void onFailed() {
                        Toast.makeText(CampaignsActivity.this, R.string.trans_load_details_error, Toast.LENGTH_SHORT).show();
                        srl.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess() {
                        fillCategoryMap();
                        showInfotainmentList();
                        srl.setRefreshing(false);
                    }
                });
            }
        });

        lcamp = findViewById(R.id.con_main_loyalty_button_loy_campaigns_bottom);
        vouch = findViewById(R.id.con_main_loyalty_button_vouchers_bottom);

        // Each loyalty button is shown only when its bool resource is true. Any exception, for
        // example a missing view or resource, is swallowed and leaves the default visibility.
        try {
            findViewById(R.id.con_main_loyalty_button_bottom).setVisibility(View.VISIBLE);
            vouch.setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch) ? View.VISIBLE : View.GONE);
            lcamp.setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch) ? View.VISIBLE : View.GONE);

            // When both loyalty features are off, the whole bottom bar is hidden instead of an
            // empty container being left in place.
            if(!getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch) && !getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch))
                findViewById(R.id.con_main_loyalty_button_bottom).setVisibility(View.GONE);

        } catch (Exception e) {
        }

        // Opens whatever feature instance the loyalty configuration names.
        lcamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Trm.getInstance().startFeatureInstance(Trm.getInstance().getLoyaltyConfig().getFeatureInstance(), CampaignsActivity.this);
                }
        });

        // Opens the loyalty vouchers screen on top of this one; this activity is not finished.
        vouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(CampaignsActivity.this, LoyaltyVouchersActivity.class);
                    startActivity(intent);
                }
            });
    }

    /**
     * Builds the side drawer from the "drawer" XML menu definition. The toggle hooks the drawer to
     * the action bar, and the menu view is added as the START-gravity child using the provider's
     * width. onResume calls this at most once, because it checks that drawerLayout is still null.
     */
    private void addNavigationDrawer() {
        menuProvider = new XmlBasedMenuFactory(this, "drawer").createNavigationMenuProvider();
        drawerLayout = findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, android.R.string.ok, android.R.string.cancel);
        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        View navigationMenu = menuProvider.getNavigationMenu(this, new MenuActionDelegate() {
            @Override
            public void hideMenu() {
                drawerLayout.closeDrawer(Gravity.START);
            }

            @Override
            public void showMenu() {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(menuProvider.getDrawerWidth(this),
                DrawerLayout.LayoutParams.MATCH_PARENT, Gravity.START);
        // Posted so the selection runs after the menu view is attached. The "trm_campaign" entry
        // is marked as the current screen.
        navigationMenu.post(() -> menuProvider.onItemSelected(this, "trm_campaign"));
        drawerLayout.addView(navigationMenu, layoutParams);
    }

    /**
     * A root activity that was not opened from the grid asks the host app to quit instead of just
     * popping the back stack. Any other case uses the default back behaviour.
     */
    @Override
    public void onBackPressed()
    {
        if(activityIsRoot && !fromGrid) {

            // Example with doublepress 3000: a press at t=10000 with timestamp 0 gives 10000-3000
            // > 0, so the toast shows and timestamp becomes 10000. A second press at t=11500 gives
            // 8500 > 10000, which is false, so it falls through and quits.
            if(isDoubleBack && TimeUtil.currentTimeMillis() - doublepress > timestamp){
                timestamp = TimeUtil.currentTimeMillis();
                Toast.makeText(this, "Nochmaliges tippen beendet die app!", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent();
            // The host activity is "<activityPackageName>.TalnolorApp", with activityPackageName
            // defaulting to "de.talnolor.main" in onCreate.
            intent.setClassName(this, activityPackageName + ".TalnolorApp");
            intent.setAction("de.talnolor.android.dbmtx.intent.action.QUIT");

            // If the host activity is absent, the exception is caught and the activity still
            // finishes below.
            try {
                startActivity( intent );
            } catch (ActivityNotFoundException e) {
                Log.i(TAG, "onBackPressed: missing back activity, just ending now");
            }

            // Finish in both outcomes so this screen does not stay behind the quit request.
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * With the wake setting on, Bluetooth is switched off on exit only if it was off when onResume
     * last ran. If the device has no adapter, nothing is touched.
     */
    @Override
    public void onDestroy() {
        if (getResources().getBoolean(R.bool.setting_trm_wake_on) && !wasBluetoothOn
                && BluetoothAdapter.getDefaultAdapter() != null) {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter.isEnabled()) {
                defaultAdapter.disable();
            }
        }
        super.onDestroy();
    }

    public void loadFromNotification() {

        // AsyncTask.execute runs the lookup off the main thread. startActivity and finish are
        // called from that background thread.
        AsyncTask.execute(() -> {

            Intent launchIntent = getIntent();
            if(launchIntent != null && launchIntent.hasExtra("title")) {
                String intentTitle = launchIntent.getStringExtra("title");
                LogHelper.logMessage("loadFromNotification intent title: ", intentTitle, TAG);
                Infotainment infotainment = utils.getInfotainmentByTitle(intentTitle);
                if (infotainment != null && infotainment.getTitle() != null) {
                    Log.i(TAG, "loadFromNotification infotainment title: " + infotainment.getTitle());
                    // Only an exact title match opens the detail screen. A lookup that returns an
                    // item with a different title is silently ignored.
                    if(infotainment.getTitle().equals(intentTitle)) {
                        Intent myIntent = new Intent(this, CampaignDetailActivity.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // The content is passed both as a JSON "data" extra and through utils
                        // (temp value and current infotainment), so the detail screen can read it
                        // either way.
                        String extra = utils.getGson().toJson(infotainment);
                        LogHelper.logMessage("extra: ", extra, TAG);
                        myIntent.putExtra("data", extra);
                        myIntent.setAction(myIntent.getAction());
                        utils.setTempNvp("data", extra);
                        utils.setInfotainment(infotainment);
                        startActivity(myIntent);
                        // The list is closed once the detail screen starts, so back from the
                        // detail does not return here.
                        finish();
                    }
                } else {
                    Log.i(TAG, "loadFromNotification: wrong item");
                }
            }

        });

    }

    /**
     * Full rebuild: filters, then showResult sorts, groups and creates a new adapter. Use refill
     * when the adapter already exists.
     */
    public void showInfotainmentList() {
        List<Infotainment> pl = getFilteredInfotainmentList();
        showResult(pl);

    }

    /**
     * Orders content items by a 1-based sort code that matches the stored sort preference: 1 is
     * title A–Z, 2 is title Z–A, and 3 is category name (case-insensitive) then title. It is an
     * inner class because GROUP needs this activity's getElementTypeName.
     */
    public class MyComparatorB implements Comparator<Infotainment> {
        public static final int ALPHA = 1;
        public static final int ALPHA_REV = 2;
        public static final int GROUP = 3;

        private int orderType;

        public MyComparatorB(int orderType) {
            this.orderType = orderType;
        }

        @Override
        public int compare(Infotainment one, Infotainment two) {
            // Any exception while comparing, such as a null title, leaves the result at 0. That
            // pair is then treated as equal instead of aborting the sort.
            int result = 0;
            try {
                if (orderType == ALPHA) {
                    result = one.getTitle().compareTo(two.getTitle());
                } else if (orderType == ALPHA_REV) {
                    result = two.getTitle().compareTo(one.getTitle());
                } else if (orderType == GROUP) {
                    // Example: categories "Food" and "art" compare as "art" < "Food" when case is
                    // ignored. Two items in the same category then fall back to plain title order.
                    result = getElementTypeName(one.getElementType()).compareToIgnoreCase(getElementTypeName(two.getElementType()));
                    if (result == 0) result = one.getTitle().compareTo(two.getTitle());
                }
            } catch (Exception e) {

            }
            return result;
        }
    }

    /**
     * Resolves a category id to its title. categoryMap is filled from utils.getFilterCategories()
     * the first time it is found empty, and any id still unknown maps to "undefined".
     */
    private String getElementTypeName(int elementType) {
        if (categoryMap == null || categoryMap.size() < 1) {
            for (InfotainmentType type : utils.getFilterCategories()) {
                categoryMap.put(type.getElementTypeId(), type.getTitle());
            }
        }
        String result = categoryMap.get(elementType);
        if (result == null) result = "undefined";
        return result;
    }

    /**
     * Returns false when the device has no Bluetooth adapter: the first call throws
     * NullPointerException and is caught. Otherwise it returns whether the adapter is enabled.
     */
    private boolean isBt() {
        try {
            BluetoothAdapter.getDefaultAdapter().isEnabled();
        } catch (NullPointerException npe) {
            return false;
        }
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Single-choice sort dialog over the sorters array. Row index i corresponds to stored sort
     * code i+1, so the rows must follow the ALPHA, ALPHA_REV, GROUP order.
     */
    public Dialog getSortDialog() {
        Log.i(TAG, "onCreateSortDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sort");

        // The stored code is 1-based and the checked row is 0-based. For example, the default
        // GROUP (3) pre-selects row 2.
        builder.setSingleChoiceItems(sorters, preferences.getInt("con_menu_sort_selected", DEFAULT_SORT) - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "DialogInterface.onClick: " + which);
                preferences.edit().putInt("con_menu_sort_selected", which + 1).apply();
                // Each tap saves the choice and re-sorts at once through refill. The OK button
                // only closes the dialog.
                refill();
            }
        });

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.i(TAG, "getSortDialog.onClick OK");
            }
        });

        AlertDialog alert = builder.create();
        return alert;
    }

    String[] sorters;

    /**
     * View-argument variant so a layout button can call it through an onClick attribute.
     */
    public void showSortDialog(View view) {
        showSortDialog();
    }

    public void showSortDialog() {
        // Reloaded from resources on each call so the dialog always has its labels.
        sorters = getResources().getStringArray(R.array.trans_con_sort);
        getSortDialog().show();
    }

    String[] categories;
    String[] categories2;
    boolean[] selected = new boolean[0];
    boolean[] selected2;
    /**
     * Maps a filter-dialog row index to the element type id shown in that row; it is rebuilt by
     * showFilterDialog.
     */
    Map<Integer, Integer> selectedToTypeMapper = new HashMap<>();
    /**
     * Number of distinct categories found by the last getFilteredInfotainmentList run. Below 2,
     * the filter/sort bar is hidden.
     */
    int filterElements = 0;
    /**
     * Element type ids present in the current list. getFilteredInfotainmentList clears and refills
     * it, and showFilterDialog uses it to offer only categories that occur.
     */
    Set<Integer> categoryTypeIds = new HashSet<>();
    Map<Integer, String> categoryMap = new HashMap<>();
    /**
     * Per-category on/off switch keyed by element type id, loaded from the
     * "con_cat_menu_filter_<id>" preferences. The two filter paths treat a missing key
     * differently: getFilteredInfotainmentList includes it, the nearby list excludes it.
     */
    Map<Integer, Boolean> categoryFilter = new HashMap<>();
    Map<Integer, Boolean> categoryFilter2 = new HashMap<>();
    /**
     * 1-based position to element type id, in the order utils.getFilterCategories(null) returns
     * them.
     */
    Map<Integer, Integer> categoryMapper = new HashMap<>();
    /**
     * Element type ids of all filter categories, in the order utils returns them; rebuilt by
     * fillCategoryMap.
     */
    int[] categoryId;

    private String[] getCategories() {
        return getCategories2(null);
    }

    /**
     * Returns the titles of the filter categories utils yields for the given ids, or all of them
     * for null. The result is also stored in the categories2 field as a side effect, and an empty
     * category list gives an empty array.
     */
    private String[] getCategories2(Set<Integer> categoryTypeIds) {
        List<InfotainmentType> categoryList = utils.getFilterCategories(categoryTypeIds);
        Log.i(TAG, "getCategories2: " + categoryList.size());
        categories2 = new String[categoryList.size()];
        if (categoryList.size() < 1) {
            return categories2;
        } else {
            for (int i = 0; i < categoryList.size(); i++) {
                categories2[i] = categoryList.get(i).getTitle();
            }
        }
        return categories2;
    }

    /**
     * Created by showResult. refill and showRefill depend on it, so showResult must have run at
     * least once before they are called.
     */
    Campaigns2Adapter c2a;

    /**
     * Light refresh: reloads the category switches from preferences, re-filters, then pushes the
     * data into the existing adapter.
     */
    public void refill() {
        fillCategoryMap();

        List<Infotainment> pl = getFilteredInfotainmentList();
        Log.i(TAG, "refill: " + pl.size());

        showRefill(pl);
    }

    /**
     * Sorts in place, shows or hides the filter/sort bar, inserts headers, then hands the list to
     * the existing adapter. fb_ll and c2a must already be set by fillCategoryMap and showResult.
     */
    public void showRefill(List<Infotainment> pl) {
        Log.i(TAG, "showRefill sort by: " + preferences.getInt("con_menu_sort_selected", DEFAULT_SORT));
        Collections.sort(pl, new MyComparatorB(preferences.getInt("con_menu_sort_selected", DEFAULT_SORT)));
        if (filterElements < 2) {
            fb_ll.setVisibility(View.GONE);
        } else {
            fb_ll.setVisibility(View.VISIBLE);
        }

        List<Infotainment> pl2 = insertGroups(pl);

        c2a.refill(pl2);
    }

    /**
     * Takes a "|"-separated list of positions and returns true if any one lies within
     * GPS_NEARBY_DISTANCE of lastLocation. It returns false without a location or with null or
     * empty input.
     */
    private boolean isNear(String campaignLatLngList) {
        if (lastLocation == null || campaignLatLngList == null || campaignLatLngList.equals("")) {
            return false;
        } else {
            // check proximity
            String[] latLngArray = campaignLatLngList.split("\\|");
            for (String latLng : latLngArray) {
                // Location.distanceTo gives metres. For "A|B" with A 120 m and B 30 m away, the
                // loop returns true at B.
                if (utils.locFromString(latLng).distanceTo(lastLocation) < GPS_NEARBY_DISTANCE) {
                    return true;
                }
            }
        }
        return false;
    }

    Button lcamp;
    Button vouch;

    /**
     * Static entry point, so code holding only an instance reference can pass a fix into the
     * private handler.
     */
    public static void updateLastLocation(CampaignsActivity activityInstance, Location lastLocationArg) {
        activityInstance.onLastLocationReceived(lastLocationArg);
    }

    /**
     * A null fix is ignored, so the previous location is kept instead of being cleared.
     */
    private void onLastLocationReceived(Location lastLocationArg) {
        if (lastLocationArg != null) {
            lastLocation = lastLocationArg;
            Log.i(TAG, "Last location received: " + lastLocation.toString());
        }
    }

    /**
     * Nearby radius in metres, compared against Location.distanceTo.
     */
    private static final int GPS_NEARBY_DISTANCE = 50;

    /**
     * One-shot request for the cached fix. Either coarse or fine permission is enough; with
     * neither, lastLocation is reset to null and no request is made.
     */
    private void getLastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            lastLocation = null;
            Log.i(TAG, "Access location permission not allowed.");
            return;
        }
        Log.i(TAG, "Retrieving last known location.");
        // The success result goes to a CampaignsLocationListener bound to this activity.
        locationClient.getLastLocation()
                .addOnSuccessListener(this, new CampaignsLocationListener(CampaignsActivity.this));

    }

    /**
     * Filter/sort button bar. It is assigned in fillCategoryMap, which must run before any method
     * that toggles its visibility.
     */
    LinearLayout fb_ll;

    /**
     * Builds the visible list. Nearby items come first, then the content of each filtered
     * campaign. Only the first item per groupRef is kept, so a group appears once and a nearby hit
     * takes its group's slot. categoryTypeIds and filterElements are recomputed on the way.
     */
    public List<Infotainment> getFilteredInfotainmentList() {
        categoryTypeIds.clear();
        List<Campaign> cl = getFilteredCampaignList();
        Log.i(TAG, "getFilteredInfotainmentList cl: " + cl.size());
        List<Infotainment> il = getNearbyInfotainmentList();
        Log.i(TAG, "getFilteredInfotainmentList il: " + il.size());

        // group refs already taken, each group is listed once
        Set<Integer> dedupe = new HashSet<>();
        // Nearby items are already in the result list. Here they only claim their group and record
        // their category.
        for (Infotainment infotainment : il) {
            Log.i(TAG, "getFilteredInfotainmentList for il: " + infotainment.getTitle());
            if (!dedupe.contains(infotainment.getGroupRef())) {
                dedupe.add(infotainment.getGroupRef());
                categoryTypeIds.add(infotainment.getElementType());
            }
        }

        for (Campaign campaign : cl) {
            Log.i(TAG, "getFilteredInfotainmentList for cl: " + campaign.getTitle());
            for (Infotainment infotainment : campaign.getCampaignContent()) {
                // When opened from the grid, only items of the chosen grid category are considered
                // at all.
                if (fromGrid) {
                    if (infotainment.getElementType() != categoryFromGrid) {
                        Log.i(TAG, "excluding categoryFromGrid");
                        continue;
                    } else {
                        Log.i(TAG, "including categoryFromGrid");
                    }
                }
                // The group is claimed before the visibility check. An item with isShowInList
                // false still blocks later items of the same group.
                if (!dedupe.contains(infotainment.getGroupRef())) {

                    dedupe.add(infotainment.getGroupRef());
                    if (infotainment.isShowInList()) {
                        categoryTypeIds.add(infotainment.getElementType());
                        // A category with no entry in categoryFilter is shown; one with an entry
                        // is shown only when that entry is true.
                        if (categoryFilter.containsKey(infotainment.getElementType())) {
                            if (categoryFilter.get(infotainment.getElementType())) {
                                il.add(infotainment);
                            }
                        } else {
                            il.add(infotainment);
                        }
                    }
                }
            }
        }

        // Counts categories among shown items, not among all stored ones. For example, items of
        // types 4, 4 and 7 give 2, which makes the filter/sort bar visible.
        filterElements = categoryTypeIds.size();
        return il;
    }

    /**
     * With GROUP sort, at least two categories, and not opened from the grid, this returns a new
     * list with a header entry before each run of equal element types. Otherwise the input list is
     * returned unchanged. It relies on the input already being sorted so that equal types are
     * adjacent.
     */
    private List<Infotainment> insertGroups(List<Infotainment> pl) {
        if (!fromGrid) {
            if (getAmountOfCategories(pl) >= 2 && preferences.getInt("con_menu_sort_selected", DEFAULT_SORT) == MyComparatorB.GROUP) {
                Log.i(TAG, "insertGroups: sorting by group");
                ArrayList<Infotainment> fakedInfotainmentList = new ArrayList<>();
                int lastCategory = -1;
                for (Infotainment infotainment : pl) {
                    if (lastCategory != infotainment.getElementType()) {
                        // header entry marking the start of a new category
                        Infotainment categoryInfotainment = new Infotainment();
                        // Header rows are marked by id -999 and a negated element type, so they
                        // can be told apart from real entries. For example, types [4, 4, 7] become
                        // [H(-4), a, b, H(-7), c].
                        categoryInfotainment.setId(-999);
                        categoryInfotainment.setElementType(infotainment.getElementType() * -1);
                        categoryInfotainment.setTitle(utils.getElementTypeName(infotainment.getElementType()));
                        fakedInfotainmentList.add(categoryInfotainment);
                        fakedInfotainmentList.add(infotainment);
                        lastCategory = infotainment.getElementType();
                    } else {
                        fakedInfotainmentList.add(infotainment);
                    }
                }
                return fakedInfotainmentList;
            }
        }
        return pl;
    }

    /**
     * Takes stored campaigns (only those of filterCategory when it is set) limited by the time
     * filter. In nearby mode it then keeps only campaigns whose beacon references include a beacon
     * currently seen.
     */
    private List<Campaign> getFilteredCampaignList() {
        Log.i(TAG, "getFilteredCampaignList");
        List<Campaign> unfilteredCl = null;
        try {
            if (filterCategory != null && !filterCategory.equals("")) {
                unfilteredCl = utils.getTimeFilteredCampaignList(utils.getStoredCampaigns(filterCategory));
            } else {
                unfilteredCl = utils.getTimeFilteredCampaignList(utils.getStoredCampaigns());
            }
        } catch (Exception e) {
            // If time filtering throws, the unfiltered stored campaigns are used so the list still
            // has content.
            unfilteredCl = utils.getStoredCampaigns();
        }
        List<Campaign> cl = new ArrayList<>();
        List<String> concurrentBeaconsString = utils.getConcurrentBeaconsString();
        Log.i(TAG, "getFilteredCampaignList concurrent beacons: " + Arrays.toString(concurrentBeaconsString.toArray()));
        if (preferences.getBoolean("con_menu_filter_1", false)) {
            // only campaigns with a beacon currently in range
            for (Campaign camp : unfilteredCl) {
                // beaconRef holds "|"-separated references. A campaign matching several current
                // beacons is added once per match; the groupRef check in
                // getFilteredInfotainmentList later drops the repeats.
                String[] beaconrefs = camp.getBeaconRef().split("\\|");
                for (String beaconref : beaconrefs) {
                    if (concurrentBeaconsString.contains(beaconref)) {
                        cl.add(camp);
                    }
                }
            }
        } else {
            cl.addAll(unfilteredCl);
        }
        return cl;
    }


    private List<Infotainment> getNearbyInfotainmentList() {
        return getNearbyInfotainmentList(0);
    }

    /**
     * count only appears in the log. Returns an empty list when GPS proximity is disabled by
     * resource or no location is known yet.
     */
    private List<Infotainment> getNearbyInfotainmentList(int count) {
        Log.i(TAG, "getNearbyInfotainmentList: " + count);
        ArrayList<Infotainment> il = new ArrayList<Infotainment>();
        ArrayList<Infotainment> pil = new ArrayList<Infotainment>();
        ArrayList<Infotainment> pil2 = new ArrayList<Infotainment>();

        if (!getResources().getBoolean(R.bool.setting_trm_use_gps_proximity)) {
            return il;
        }

        if (lastLocation == null) return pil2;
        List<Campaign> cl = getFilteredCampaignList();
        List<Infotainment> cil = utils.getIlFromCl(cl);

        utils.getConcurrentBeaconsString();

        // In nearby mode an item needs a parseable position within range, an explicit true in
        // categoryFilter, isShowInList, and, from the grid, the grid category.
        if (preferences.getBoolean("con_menu_filter_1", false)) {
            for (Infotainment infotainment : cil) {
                // Items with infotainment type 2 are skipped in both branches.
                if (infotainment.getInfotainmentType() == 2) continue;
                Location result = utils.locFromString(infotainment.getLatlng());

                boolean near = isNear(infotainment.getLatlng()); // GPS

                if (result != null) Log.i(TAG, "distance: " + (int) result.distanceTo(lastLocation) + " (" + infotainment.getTitle() + ")");
                if (result != null) {
                    // Unlike getFilteredInfotainmentList, a category missing from categoryFilter
                    // counts as off here.
                    if (near && categoryFilter.get(infotainment.getElementType()) != null && categoryFilter.get(infotainment.getElementType())) {
                        if (infotainment.isShowInList()) {
                            if (fromGrid) {
                                if (infotainment.getElementType() == categoryFromGrid) {
                                    pil.add(infotainment);
                                    Log.i(TAG, "including category: " + infotainment.getElementType());
                                } else {
                                    Log.i(TAG, "excluding category: " + infotainment.getElementType());
                                }
                            } else {
                                pil.add(infotainment);
                            }
                        }
                    }
                }
            }
        } else {
            // Outside nearby mode, no distance check is made. Every visible item of an enabled
            // category qualifies, limited to the grid category when opened from the grid.
            for (Infotainment infotainment : cil) {

                if (infotainment.getInfotainmentType() == 2) continue;

                if (fromGrid) {
                    if (infotainment.getElementType() == categoryFromGrid) {
                        Log.i(TAG, "including category: " + infotainment.getElementType());
                    } else {
                        Log.i(TAG, "excluding category: " + infotainment.getElementType());
                        continue;
                    }
                }

                if (categoryFilter.containsKey(infotainment.getElementType()) && categoryFilter.get(infotainment.getElementType())) {
                    if (infotainment.isShowInList()) {
                        pil.add(infotainment);
                    }
                }
            }
        }
        return pil;
    }

    /**
     * Prepares and shows the multi-choice category filter. It reloads switches from preferences,
     * makes sure categoryTypeIds is filled, then lists only the categories present in the current
     * list with their saved on/off state.
     */
    public void showFilterDialog() {
        fillCategoryMap();
        selected = new boolean[categories.length];

        for (int i = 0; i < categoryFilter.size(); i++) {
            selected[i] = categoryFilter.get(categoryId[i]);
        }

        // categoryTypeIds is only filled as a side effect of a filter run, so one is triggered
        // here if it is empty.
        if (categoryTypeIds == null || categoryTypeIds.size() < 1) {
            getFilteredInfotainmentList(); // set categoryTypeIds
        }

        if (filterElements < 2) {
            fb_ll.setVisibility(View.GONE);
        } else {
            fb_ll.setVisibility(View.VISIBLE);
        }

        // Rows come from the categories present, not all categories. selectedToTypeMapper records
        // which type id each row stands for.
        List<InfotainmentType> categoryList = utils.getFilterCategories(categoryTypeIds);

        categories2 = new String[categoryList.size()];
        selected2 = new boolean[categoryList.size()];
        for (int i = 0; i < categoryList.size(); i++) {
            categories2[i] = categoryList.get(i).getTitle();
            // Unsaved categories start checked, matching the default of true used in
            // fillCategoryMap.
            selected2[i] = preferences.getBoolean("con_cat_menu_filter_" + categoryList.get(i).getElementTypeId(), true);
            selectedToTypeMapper.put(i, categoryList.get(i).getElementTypeId());
        }
        getFilterDialog().show();
    }

    /**
     * Each checkbox change takes effect immediately: it is saved to preferences, written into
     * categoryFilter and followed by refill. OK only dismisses the dialog.
     */
    private Dialog getFilterDialog() {
        Log.i(TAG, "getFilterDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Filter");
        builder.setMultiChoiceItems(categories2, selected2, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index, boolean isChecked) {
                Log.i(TAG, "DialogInterface.onClick: " + index + ", " + isChecked);
                // Row index to type id, as set up by showFilterDialog. The dialog and the mapper
                // must come from the same showFilterDialog call.
                int elementTypeId = selectedToTypeMapper.get(index);
                Log.i(TAG, "DialogInterface.onClick elementTypeId: " + elementTypeId);
                categoryFilter2.put(elementTypeId, isChecked);
                preferences.edit().putBoolean("con_cat_menu_filter_" + elementTypeId, isChecked).apply();
                // categoryFilter must be updated before refill, but refill's fillCategoryMap
                // reloads it from the preference saved just above, so both stay in agreement.
                categoryFilter.put(elementTypeId, isChecked);
                refill();
            }
        });

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.i(TAG, "getFilterDialog.onClick OK");
            }
        });
        AlertDialog alertToReturn = builder.create();
        return alertToReturn;
    }

    /**
     * Wrapper that logs and swallows any exception, so a failing category load does not abort
     * onResume or a refresh.
     */
    private void fillCategoryMap() {
        try {
            fillCategoryMap(null);
        } catch (Exception e) {
            Log.w(TAG, "fillCategoryMap: ", e);
        }
    }

    /**
     * Rebuilds categoryFilter from preferences; every category defaults to enabled. The loop runs
     * over all entries of categoryId.
     */
    private void fillCategoryMap(Set<Integer> localCategories) {
        Log.i(TAG, "fillCategoryMap");
        List<InfotainmentType> categoryList = utils.getFilterCategories(null);
        // fb_ll is first assigned here. showResult, showRefill and showFilterDialog use it, which
        // is why this must run before them.
        fb_ll = findViewById(R.id.con_filter_button_ll);
        try {
            fb_ll.setVisibility(getResources().getBoolean(R.bool.setting_trm_use_filter_sort_buttons) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.w(TAG, "fillCategoryMap: ", e);
        }

        // Cleared first so categories that utils no longer returns drop out of the filter.
        categoryFilter.clear();
        categoryId = new int[categoryList.size()];
        for (int i = 0; i < categoryList.size(); i++) {
            Log.i(TAG, "fillCategoryMap categoryId: " + categoryList.get(i).getElementTypeId());
            categoryId[i] = categoryList.get(i).getElementTypeId();
        }
        Log.i(TAG, "fillCategoryMap categoryIds: " + Arrays.toString(categoryId));

        // Example: categoryId [4, 7], with the preference for 7 saved as false, gives
        // categoryFilter {4: true, 7: false} and categoryMapper {1: 4, 2: 7}.
        for (int i = 1; i <= categoryId.length; i++) {

            int elementType = categoryId[i-1];
            categoryFilter.put(categoryId[i-1], preferences.getBoolean("con_cat_menu_filter_" + categoryId[i-1], true));
            boolean enabled = preferences.getBoolean("con_cat_menu_filter_" + categoryId[i-1], true);
            Log.i(TAG, "fillCategoryMap: " + elementType + ", " + enabled);
            categoryMapper.put(i, categoryId[i-1]);
        }
    }

    /**
     * Distinct element types in the given list. For example, types [4, 4, 7] give 2.
     */
    private int getAmountOfCategories(List<Infotainment> pl) {
        Set<Integer> categoryList = getListOfCategoryTypes(pl);
        return categoryList.size();
    }

    private Set<Integer> getListOfCategoryTypes() {
        return getListOfCategoryTypes(getFilteredInfotainmentList());
    }

    private Set<Integer> getListOfCategoryTypes(List<Infotainment> components) {
        Set<Integer> categoryTypeIds = new ArraySet<>(0);
        for (Infotainment component : components) {
            categoryTypeIds.add(component.getElementType());
        }
        return categoryTypeIds;
    }

    /**
     * View-argument variant for use from a layout onClick attribute.
     */
    public void showFilterDialog(View view) {
        showFilterDialog();
    }

    /**
     * Full display rebuild. It sorts by the saved order, inserts headers, sets bar visibility,
     * creates a new adapter for the RecyclerView, wires TTS and audio playback to it, and toggles
     * the empty-state text.
     */
    public void showResult(List<Infotainment> pl) {
        Log.i(TAG, "showResult pl: " + pl.size());
        // Sorting happens before insertGroups because header insertion needs equal categories to
        // be adjacent.
        Collections.sort(pl, new MyComparatorB(preferences.getInt("con_menu_sort_selected", DEFAULT_SORT)));

        List<Infotainment> pl2 = insertGroups(pl);

        Log.i(TAG, "showResult pl2: " + pl2.size());
        if (filterElements < 2) {
            fb_ll.setVisibility(View.GONE);
        } else {
            fb_ll.setVisibility(View.VISIBLE);
        }
        ttsController.setListener(new TtsListener(this, campaignsAdapter, ttsController));
        mediaPlayerController.setListener(new AudioPlayListener(this, campaignsAdapter, mediaPlayerController));

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.list_anim);
        new LayoutAnimationController(animation, 0.2f);

        c_lv = (ListView) findViewById(R.id.campaign_lv);
        c_rv = (RecyclerView) findViewById(R.id.campaign_rv);
        empty = (TextView) findViewById(R.id.empty_con);
        layoutManager = new LinearLayoutManager(this);
        c_rv.setLayoutManager(layoutManager);

        // A new adapter is made on every call, so any previous adapter's state is dropped.
        c2a = new Campaigns2Adapter(getApplicationContext(), pl2, this);
        c_rv.setAdapter(c2a);
        Log.i(TAG, "showResult: " + c2a.getListSize());

        c2a.setMediaClickListener(new InfotainmentMediaClickListener(ttsController, mediaPlayerController));

        // The TTS and audio listeners are rebound to the new adapter so playback callbacks update
        // the rows that are actually shown.
        ttsController.setListener(new TtsListener(this, c2a, ttsController));
        mediaPlayerController.setListener(new AudioPlayListener(this, c2a, mediaPlayerController));

        // pl2 includes header rows, so the empty text only shows when there are no entries at all.
        empty.setVisibility((pl2.size() == 0) ? View.VISIBLE : View.GONE);
        c_lv.setVisibility(View.GONE);
        c_rv.setVisibility(View.VISIBLE);
    }

    /**
     * Stops everything bound to the visible screen: the event bus, media, TTS, location updates,
     * and the activity reference in utils.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Background mode is entered 30 s after pausing. onResume removes this pending task, so
        // returning within 30 s cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getResources().getBoolean(R.bool.setting_trm_wake_on)) utils.getBm().setBackgroundMode(true);
            }
        }, 30000);

        // Cleared so utils holds no reference to a paused activity; onResume sets it again.
        utils.setCampaignActivity(null);

        EventBus.getDefault().unregister(this);
        mediaPlayerController.stop();
        mediaPlayerController.release();
        ttsController.stop();
        stopLocationScanning();

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        ActionBar actionBar = getSupportActionBar();
        // Fails fast if the layout's toolbar was not installed as the action bar in onCreate.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);

        // The drawer needs both the "enable_drawer" extra and the resource switch, and is added
        // only once.
        if (getIntent().getBooleanExtra("enable_drawer", false)) {
            if (getResources().getBoolean(R.bool.setting_trm_use_drawer) && drawerLayout == null) {
                Log.i(TAG, "Displaying drawer.");
                addNavigationDrawer();
            }
        } else {
            Log.i(TAG, "Displaying back button.");
        }

        utils.setCampaignActivity(this);

        // Drops the delayed background-mode switch posted by onPause.
        handler.removeCallbacksAndMessages(null);
        if (getResources().getBoolean(R.bool.setting_trm_wake_on)) {
            utils.getBm().setBackgroundMode(false);
            // The Bluetooth state is captured here, before this screen changes it. onDestroy and
            // the nearby toggle use it to decide whether to switch Bluetooth back off.
            wasBluetoothOn = isBt();
        }
        // categories and categories2 are set before fillCategoryMap.
        categories = getCategories();
        // getCategories above also overwrote categories2 with every category, so this second call
        // restores the list limited to the categories present.
        categories2 = getCategories2(categoryTypeIds);
        // With fewer than two categories, grouping has nothing to split, so the fallback sort
        // becomes title order.
        if (categories.length < 2) DEFAULT_SORT = MyComparatorB.ALPHA;
        sorters = getResources().getStringArray(R.array.trans_con_sort);

        fillCategoryMap();
        // Builds the adapter and list; this must follow fillCategoryMap so fb_ll and
        // categoryFilter are ready.
        showInfotainmentList();

        // Guarded because EventBus rejects a second registration of the same subscriber. onEvent
        // can call onResume while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Requests updates only if location permission is held; onPause stops them again.
        startLocationScanning();
        handleBanners(STACKNAME);
    }

    /**
     * Places the top and bottom banners and the popup for the given stack, using keys
     * "<stack>:top", "<stack>:bottom" and "<stack>:pop". The TrmUtils instance is fetched once and
     * kept in a field.
     */
    private void handleBanners(String stackname) {
        LogHelper.logMessage("handleBanners: ", stackname, TAG);
        if (trmUtils == null) {
            trmUtils = TrmUtils.getInstance(this);
        }
        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_top), stackname + ":" + "top", this);
        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_bottom), stackname + ":" + "bottom", this);
        trmUtils.addPopup(stackname + ":" + "pop", this);
    }

    /**
     * Handles event-bus messages by their string. Unknown strings fall through the switch and do
     * nothing.
     */
    @Subscribe
    public void onEvent(MessageEvent message) {
        String evtMsg = message.getMessage();
        Log.i(TAG, "FCM CampaignsActivity.onEvent: " + evtMsg);
        switch (evtMsg) {
            case "initUpdateCampaignList":
                // Debounce: any pending CONTENT_CACHE post is cancelled and re-scheduled 2 s
                // later. The list is still refreshed at once.
                eventHandler.removeCallbacksAndMessages(null);
                eventHandler.postDelayed(eventRunnable, 2000);
                Log.i(TAG, "FCM initUpdateCampaignList");
                refill();
                break;
            case "updateConList":
                // Re-runs the whole resume path, which reloads categories, rebuilds the list and
                // re-places banners.
                onResume();
                break;
            // Accepted without action.
            case "updateConListNearby":
                break;
        }
    }

    BroadcastReceiver receiver;

    ListView c_lv;
    RecyclerView c_rv;
    CampaignsAdapter campaignsAdapter;

    LinearLayoutManager layoutManager;

    /**
     * Visibility is applied in layers and later lines win. The nearby button ends up hidden in
     * every case by the last call. The grid button is hidden when opened from the grid or when
     * fewer than two categories are shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_campaigns, menu);
        if (getResources().getBoolean(R.bool.setting_trm_has_nearby)) {
            if (preferences.getBoolean("con_menu_filter_1", false)) {
                menu.findItem(R.id.con_menu_nearby_button).setIcon(R.drawable.ic_nearby_btn_on);
            } else {
                menu.findItem(R.id.con_menu_nearby_button).setIcon(R.drawable.ic_nearby_btn_off);
            }
        } else {
            menu.findItem(R.id.con_menu_nearby_button).setVisible(false);
        }
        menu.findItem(R.id.con_menu_map_button).setVisible(showMap);
        // Without the nearby feature enabled by extra, the icon always shows the off state.
        if (!showNearby) menu.findItem(R.id.con_menu_nearby_button).setIcon(R.drawable.ic_nearby_btn_off);
        menu.findItem(R.id.con_menu_nearby_button).setVisible(showNearby);
        menu.findItem(R.id.con_menu_grid_button).setVisible(true);
        // The nearby flag is reset to off each time the menu is built, so nearby filtering does
        // not carry over into a newly created menu.
        preferences.edit().putBoolean("con_menu_filter_1", false).apply();

        if (fromGrid) {
            if (menu.findItem(R.id.con_menu_map_button) != null) {
                menu.findItem(R.id.con_menu_map_button).setVisible(showMap);
            }
            menu.findItem(R.id.con_menu_nearby_button).setVisible(showNearby);
            menu.findItem(R.id.con_menu_grid_button).setVisible(false);
        }

        // This runs a full filter pass to count categories.
        if (getAmountOfCategories() < 2) {
            menu.findItem(R.id.con_menu_grid_button).setVisible(false);
        }

        menu.findItem(R.id.con_menu_nearby_button).setVisible(false);
        return true;
    }

    public static String joinSet(Set set, String delimiter) {
        return set.toString().replaceAll(",", delimiter).replaceAll("[\\{\\}\\s+]", "");
    }

    private int getAmountOfCategories() {
        return getAmountOfCategories(getFilteredInfotainmentList());
    }

    /**
     * Dispatches action-bar items. Only the nearby toggle and home return early; the other cases
     * still reach super.onOptionsItemSelected at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.con_menu_grid_button) {
            Intent intent = new Intent(this, CampaignsGridActivity.class);
            LibConst.SETTING_USE_CON_GRID = true;
            // The grid screen gets every extra this activity was started with, so launch options
            // carry over.
            intent.putExtras(getIntent()); // copy all intent extras
            startActivity(intent);
            // This screen is closed so back from the grid does not return to it.
            finish();
        }

        if (id == R.id.preferences) {
            startPrefs();
        }

        if (id == R.id.con_menu_nearby_button) {
            // get state and set correspondingly
            boolean nearbyOn = preferences.getBoolean("con_menu_filter_1", false);
            Log.i(TAG, "nearbyOn: " + !nearbyOn);

            // Turning nearby on enables Bluetooth, re-filters, starts location updates and a
            // periodic refresh. Turning it off reverses these.
            if (!nearbyOn) {
                preferences.edit().putBoolean("con_menu_filter_1", true).apply();
                item.setIcon(R.drawable.ic_nearby_btn_on);
                utils.switchBluetooth(true);
                Snackbar.make(c_lv, "Bluetooth scanning is ON", Snackbar.LENGTH_SHORT).show();
                refill();
                startLocationScanning();
                startRefreshTimer();
            } else {
                preferences.edit().putBoolean("con_menu_filter_1", false).apply();
                item.setIcon(R.drawable.ic_nearby_btn_off);
                // Bluetooth is only switched off if it was off when this screen resumed and the
                // device has an adapter, so a user's own Bluetooth setting is left alone.
                if (!wasBluetoothOn && BluetoothAdapter.getDefaultAdapter() != null) {
                    utils.switchBluetooth(false);
                    Snackbar.make(c_lv, "Bluetooth scanning is OFF", Snackbar.LENGTH_SHORT).show();
                }
                refill();
                stopLocationScanning();
                stopRefreshTimer();
            }
            return true;
        }


        if (id == R.id.con_menu_filter) {
            showFilterDialog();
        }
        // Home opens the drawer when one was added; otherwise it acts as back and closes the
        // screen.
        if (id == android.R.id.home) {
            if (drawerLayout != null) {
                drawerLayout.openDrawer(Gravity.START);
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // Timer to automatically refresh the list every 5 seconds

    public void startRefreshTimer() {
        // A new Timer is created each time because a cancelled Timer cannot schedule again. The
        // first refill runs after 1 s, and then every 5 s on the timer's own thread.
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                refill();
            }
        }, 1000, 5000);
    }

    /**
     * Cancels the schedule, drops cancelled tasks and clears the field; calling it again is
     * harmless because of the null check.
     */
    public void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

    /**
     * Only requests a redraw of the RecyclerView on the UI thread; the data is not reloaded. It
     * does nothing before showResult has created the view reference.
     */
    public void updateList() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (c_rv == null) return;
                c_rv.invalidate();
            }
        });
    }

    /**
     * Provides access to the Fused Location Provider API.
     */
    FusedLocationProviderClient locationClient;

    /**
     * Stores parameters for requests to the FusedLocationProviderClient.
     */
    private LocationRequest locationRequest;

    /**
     * Provides callbacks for location events.
     */
    private LocationCallback locationCallback;

    /**
     * Creates the location client and the callback that stores each new fix and re-filters. If
     * coarse permission is missing, it requests permissions with code 2 and stops.
     * onRequestPermissionsResult then continues with getLastLocation.
     */
    private void setupLocationScan() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // Each fix replaces lastLocation and triggers refill, so the nearby list follows
                // movement.
                lastLocation = locationResult.getLastLocation();
                refill();
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
            }
        };
        // Only coarse permission is checked here, while the request asks for coarse, fine and
        // network-state permissions together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_NETWORK_STATE},
                    2);
            // Don't do any initialization until we got the permission
            return;
        }
        getLastLocation();
    }

    LocationListener locationListener;
    GoogleApiClient mGoogleApiClient;

    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults);
        // Code 2 matches the request in setupLocationScan. Only the first result is checked, which
        // is the coarse location permission in that request's order.
        if (reqCode == 2) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation(); // get last known location
            }
        }
    }

    private void startPrefs() {
    }

    /**
     * Requests location updates from the FusedLocationProviderClient.
     */
    private void startLocationScanning() {
        // Either location permission is enough; with neither, no updates are requested.
        if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        Log.i(TAG, "Start location scanning.");

        // With a null looper, the Fused Location API delivers callbacks on the calling thread's
        // looper, which is the main thread for the lifecycle and menu callers here.
        locationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                /* looper= */ null);
    }

    /**
     * Removes location updates from the FusedLocationProviderClient.
     */
    private void stopLocationScanning() {
        // Same permission check as startLocationScanning, so removal is only attempted when
        // updates could have been requested.
        if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // no location tracking permission granted
            return;
        }
        Log.i(TAG, "Stop location scanning.");
        locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Takes campaigns from a server JSON array. It saves the filtered set to the "campaigns"
     * preference, merges it into the stored campaigns by id, and republishes the campaigns and
     * their flattened content through utils.
     */
    public void setCampaigns(JSONArray campaignArray) {
        Log.i(TAG, "AsyncHttpResponseHandler.onSuccess getCampaigns");
        String json = campaignArray.toString();
        List<Campaign> cl = new ArrayList<>();
        if (json != null) {
            List<Campaign> receivedCl = utils.getGson().fromJson(json, new TypeToken<List<Campaign>>() {}.getType());
            boolean isTestApp = getResources().getBoolean(R.bool.setting_trm_is_test_app);
            // test campaigns are only kept in the test app
            for (Campaign campaign : receivedCl) {
                // A campaign is kept only if its test flag is set and is false, or is true in the
                // test app. For example, outside the test app the flags true, false and null keep
                // only the false one.
                if (campaign.getTestCampaign() != null
                        && (isTestApp && campaign.getTestCampaign() || !campaign.getTestCampaign())) {
                    cl.add(campaign);
                }
            }
            String filteredJson = utils.getGson().toJson(cl);
            LogHelper.logMessage("CONTENT RESULT1: ", filteredJson, TAG);
            // The filtered JSON is saved before the stored campaigns are read back below.
            preferences.edit().putString("campaigns", filteredJson).apply();
        }
        List<Campaign> storedCl = utils.getStoredCampaigns();
        List<Campaign> replacedCl = new ArrayList<>();
        // Stored campaigns with the same id as a received one are collected so they can be
        // replaced by the received version.
        for (Campaign campaign : cl) {
            for (Campaign storedCampaign : storedCl) {
                if (campaign.getId() == storedCampaign.getId()) {
                    replacedCl.add(storedCampaign);
                }
            }
        }
        // Remove then append: received campaigns replace stored ones with the same id and go to
        // the end of the list, while other stored campaigns remain.
        storedCl.removeAll(replacedCl);
        storedCl.addAll(cl);
        ArrayList<Infotainment> il = new ArrayList<>();
        utils.getStoredInfotainments();
        // Content is flattened from every campaign in the merged list. Campaigns with null or
        // empty content add nothing.
        for (Campaign campaign : storedCl) {
            if (campaign.getCampaignContent() != null && campaign.getCampaignContent().size() > 0) {
                for (Infotainment infotainment : campaign.getCampaignContent()) {
                    il.add(infotainment);
                }
            }
        }
        utils.setCampaigns(storedCl);
        utils.setInfotainments(il);
        Log.i(TAG, "getContent end");
    }

    /**
     * Static so other code can mark the campaign showcase as done, suppressing it in later
     * showShowcases calls.
     */
    public static void markShowcaseShown() {
        DoneTracker.markDone(SHOWCASE_ID);
    }

    /**
     * Shows the guided tour once, unless disabled by extra or already marked done. The steps
     * depend on the screen mode: from the grid, map then nearby; with the content map, map,
     * nearby, sort and filter; otherwise nearby then filter.
     */
    private void showShowcases() {
        if (!showShowcases) return;

        if (!DoneTracker.beenDone(0, SHOWCASE_ID)) {
            Toolbar toolbar = findViewById(R.id.toolbar);

            List<ShowcaseChain.ShowcaseContent> list = new ArrayList<>();
            ShowcaseChain showcaseChain = null;
            list.add(new ShowcaseChain.ShowcaseContent(
                    new ToolbarActionItemTarget(toolbar, R.id.con_menu_map_button),
                    getString(R.string.showcase_campaign_title1),
                    getString(R.string.showcase_campaign_text1)));

            if (fromGrid) {
                showcaseChain = new ShowcaseChain(
                        new ShowcaseChain.ShowcaseContent(
                        new ToolbarActionItemTarget(toolbar, R.id.con_menu_map_button),
                        getString(R.string.showcase_campaign_title1),
                        getString(R.string.showcase_campaign_text1)),
                        new ShowcaseChain.ShowcaseContent(
                        new ToolbarActionItemTarget(toolbar, R.id.con_menu_nearby_button),
                        getString(R.string.showcase_campaign_title2),
                        getString(R.string.showcase_campaign_text2)));
            } else {
                if (getResources().getBoolean(R.bool.setting_trm_use_content_map)) {
                    showcaseChain = new ShowcaseChain(
                    new ShowcaseChain.ShowcaseContent(
                            new ToolbarActionItemTarget(toolbar, R.id.con_menu_map_button),
                            getString(R.string.showcase_campaign_title1),
                            getString(R.string.showcase_campaign_text1)),
                    new ShowcaseChain.ShowcaseContent(
                            new ToolbarActionItemTarget(toolbar, R.id.con_menu_nearby_button),
                            getString(R.string.showcase_campaign_title2),
                            getString(R.string.showcase_campaign_text2)),
                    new ShowcaseChain.ShowcaseContent(
                            new ViewActionItemTarget(findViewById(R.id.con_sort_button)),
                            getString(R.string.showcase_campaign_title4),
                            getString(R.string.showcase_campaign_text4)),
                    new ShowcaseChain.ShowcaseContent(
                            new ViewActionItemTarget(findViewById(R.id.con_filter_button)),
                            getString(R.string.showcase_campaign_title3),
                            getString(R.string.showcase_campaign_text3)));
                } else {
                    showcaseChain = new ShowcaseChain(
                            new ShowcaseChain.ShowcaseContent(
                                    new ToolbarActionItemTarget(toolbar, R.id.con_menu_nearby_button),
                                    getString(R.string.showcase_campaign_title2),
                                    getString(R.string.showcase_campaign_text2)),
                            new ShowcaseChain.ShowcaseContent(
                                    new ViewActionItemTarget(findViewById(R.id.con_filter_button)),
                                    getString(R.string.showcase_campaign_title3),
                                    getString(R.string.showcase_campaign_text3)));
                }
            }

            // showcaseChain is assigned in every branch above, so with the one-item list this
            // shows the chosen chain.
            if (list.size()>0 && showcaseChain != null) {
                showcaseChain.show(this, new ShowcaseCompleteCallback());
            }
        }
    }
}
