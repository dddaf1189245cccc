/*
 * Shows the active campaign categories as a tile grid and sends a tap on a tile to the campaign
 * list activity, either at once or after an explore dialog when the category has a description.
 * onCreate reads the launch extras, clears stored category filters and may build a navigation
 * drawer. onResume then rebuilds the grid, listeners and banners each time the screen returns, and
 * a swipe refresh runs the same rebuild. Most paths to the list forward the caller's extras, so
 * its flags carry through. When only one category is active, the grid is skipped and that
 * category's list opens directly.
 */
package com.siemens.sdk.flow.trm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.trm.data.json.campaign.InfotainmentType;
import com.siemens.sdk.flow.utils.LibConst;
import com.siemens.sdk.flow.utils.TrmUtils;
import com.siemens.sdk.flow.utils.Utils;

import de.talnolor.app.menu.MenuActionDelegate;
import de.talnolor.app.menu.NavigationMenuProvider;
import de.talnolor.app.menu.factory.XmlBasedMenuFactory;

import androidx.appcompat.app.ActionBarDrawerToggle;
import talnolor.ComposeBaseActivity;
import talnolor.LogHelper;
import talnolor.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CampaignsGridActivity extends ComposeBaseActivity {

    private static final String UPDATE_CON = "UPDATE_CON";
    private static final String SHOWCASE_ID = "CAMPAIGNS_SHOWCASE";
    private static int DEFAULT_SORT = CampaignsGridAdapter.MyComparatorB.GROUP;

    MyOnClickListener mocl;
    CampaignsGridAdapter campaignsAdapter;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * in double-back mode the first press shows the toast.
     */
    long timestamp = 0;
    /**
     * Window in milliseconds within which a second back press quits when isDoubleBack is set.
     */
    long doublepress = 3000;
    boolean isDoubleBack = false;

    GridView gridView;
    TextView empty;
    SwipeRefreshLayout mySwipeRefreshLayout;
    Utils utils;
    TrmUtils trmUtils;
    boolean showMap;
    boolean showNearby;
    boolean showShowcases;
    boolean showFilterSort;
    Button lcamp;
    Button vouch;
    NavigationMenuProvider menuProvider;
    ActionBarDrawerToggle mDrawerToggle;
    boolean activityIsRoot;
    String activityPackageName;
    String filterCategory;
    DrawerLayout drawerLayout;

    private static final String TAG = CampaignsGridActivity.class.getSimpleName();
    SharedPreferences preferences;

    /**
     * When true, a grid with exactly one category is replaced by that category's list (see
     * initViews).
     */
    private static boolean SETTING_SKIP_SINGLE_CATEGORY = true;

    boolean fromGrid;

    /**
     * Prefix for the banner and popup slot names; handleBanners appends ":top", ":bottom" and
     * ":pop".
     */
    private static final String STACKNAME = "content";

    /**
     * Builds the drawer from the menu definition named "drawer", ties the toggle to the drawer
     * layout and adds the menu view at the start edge. onCreate calls it only when
     * setting_trm_use_drawer is true; otherwise drawerLayout stays null and the home button
     * finishes the activity instead.
     */
    private void addNavigationDrawer() {

        XmlBasedMenuFactory menuFactory = new XmlBasedMenuFactory(this, "drawer");
        menuProvider = menuFactory.createNavigationMenuProvider();

        drawerLayout = findViewById(R.id.drawer_grid_layout);
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, android.R.string.ok, android.R.string.cancel);
        drawerLayout.setDrawerListener(mDrawerToggle);
        // Aligns the toggle indicator with the drawer's current open or closed state.
        mDrawerToggle.syncState();

        MenuActionDelegate menuActionDelegate = new MenuActionDelegate() {
            @Override
            public void showMenu() {
                drawerLayout.openDrawer(GravityCompat.START);
            }

            @Override
            public void hideMenu() {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        };

        final View drawerContent = menuProvider.getNavigationMenu(this, menuActionDelegate);
        // The drawer takes the provider's width, full height and the start edge.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
                menuProvider.getDrawerWidth(this), DrawerLayout.LayoutParams.MATCH_PARENT,
                GravityCompat.START);
        // Posting defers the selection to the view's message queue, so it runs after this method
        // has added the menu view to the drawer, and the campaign entry is marked once the menu is
        // attached.
        drawerContent.post(new Runnable() {
            @Override
            public void run() {
                Log.i(getTag(), "drawerContent.post.run: menuProvider.onItemSelected(this, trm_campaign);");
                menuProvider.onItemSelected(CampaignsGridActivity.this, "trm_campaign");
            }
        });

        drawerLayout.addView(drawerContent, params);
        drawerLayout.invalidate();
    }


    public class MyOnClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The adapter stores a ViewHolder as each tile's tag; a view without one is ignored.
            CampaignsGridAdapter.ViewHolder vh = (CampaignsGridAdapter.ViewHolder) view.getTag();
            if (vh == null) {
                return;
            }
            Log.i(getTag(), "onItemClick: " + vh.type);

            // A non-empty description means the category is explained in a dialog first; otherwise
            // the list opens straight away.
            if (vh.description != null && !vh.description.equals("")) {
                showExploreDialog(vh);
            } else {
                Intent intent = new Intent(CampaignsGridActivity.this, CampaignsActivity.class);
                // Forwards all incoming extras so the list keeps show_map, activity_is_root and
                // the other flags. If the activity was started without extras, nothing is copied.
                intent.putExtras(getIntent());
                // vh.type holds the element type id set by the adapter and becomes the list's
                // category filter.
                intent.putExtra("category_filter", vh.type);
                intent.putExtra("from_grid", true);
                intent.putExtra("activity_name", vh.text_tv.getText());
                intent.putExtra("enable_drawer", false);
                startActivity(intent);
            }
        }

        /**
         * Renders the description as HTML in legacy mode and offers Back, which only dismisses, or
         * explore, which opens the list. Unlike the direct path, this intent carries only the four
         * extras below and does not copy the activity's incoming extras.
         */
        private void showExploreDialog(final CampaignsGridAdapter.ViewHolder vh) {
            final AlertDialog.Builder infoBuilder = new AlertDialog.Builder(
                    CampaignsGridActivity.this);

            Spanned text = Html.fromHtml(vh.description, Html.FROM_HTML_MODE_LEGACY);
            infoBuilder.setMessage(text);

            infoBuilder.setTitle(R.string.trans_con_explore_title);
            infoBuilder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            infoBuilder.setPositiveButton(CampaignsGridActivity.this.getResources().getString(R.string.trans_con_explore), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    Intent intent = new Intent(CampaignsGridActivity.this, CampaignsActivity.class);
                    intent.putExtra("category_filter", vh.type);
                    intent.putExtra("from_grid", true);
                    intent.putExtra("activity_name", vh.text_tv.getText());
                    intent.putExtra("enable_drawer", false);
                    startActivity(intent);
                }
            });

            final AlertDialog alert = infoBuilder.create();
            alert.show();
        }

    }



    /**
     * Removes every stored preference whose key starts with "con_cat_menu_filter", so each new
     * grid starts without category menu filters. Keys come from a snapshot map and are removed
     * through one editor; commit writes synchronously before onCreate goes on.
     */
    private void deleteFilters() {
        SharedPreferences.Editor editor = preferences.edit();
        Map<String, ?> prefsMap = preferences.getAll();
        for (String key : prefsMap.keySet()) {
            if (key.startsWith("con_cat_menu_filter")) {
                editor.remove(key);
            }
        }
        editor.commit();
    }




    /**
     * When this activity is the task root, back sends a quit action to the host entry activity and
     * then finishes; otherwise it is normal back navigation. With isDoubleBack set, the first
     * press only shows a toast: at now = 10000 with timestamp 0, 10000 - 3000 > 0, so the toast
     * shows and timestamp becomes 10000. A second press at 11500 gives 8500, not above 10000, so
     * the quit goes ahead; a press after 13000 opens the window again.
     */
    @Override
    public void onBackPressed() {
        if (activityIsRoot) {
            if (isDoubleBack) {
                if (TimeUtil.currentTimeMillis() - doublepress > timestamp) {
                    timestamp = TimeUtil.currentTimeMillis();
                    Toast.makeText(this, "Nochmaliges tippen beendet die app!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            Intent intent = new Intent();
            // The host entry class is resolved as "<activityPackageName>.TalnolorApp". If the host
            // has no such activity, the code only logs and still finishes.
            intent.setClassName(this, activityPackageName + ".TalnolorApp");
            intent.setAction("de.talnolor.android.dbmtx.intent.action.QUIT");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anf) {
                Log.i(TAG, "onBackPressed: missing back activity, just ending now");
            }
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = Utils.getInstance().init(getApplicationContext());
        // Both layout variants are read below with the same view ids.
        if (getResources().getBoolean(R.bool.setting_trm_use_layout_2))
            setContentView(R.layout.activity_campaigns_grid_drawer_2);
        else
            setContentView(R.layout.activity_campaigns_grid_drawer);

        Toolbar actionBarToolbar = (Toolbar) findViewById(R.id.toolbar_grid);
        setSupportActionBar(actionBarToolbar);

        preferences = getSharedPreferences("MyFlowPrefs", Context.MODE_PRIVATE);

        filterCategory = getIntent().getStringExtra("filter_category");
        // Missing extras take these defaults: map, filter/sort and showcases shown, nearby hidden,
        // not root.
        showMap = getIntent().getBooleanExtra("show_map", true);
        showFilterSort = getIntent().getBooleanExtra("show_filter_sort", true);
        showShowcases = getIntent().getBooleanExtra("show_showcases", true);
        showNearby = getIntent().getBooleanExtra("show_nearby", false);
        activityIsRoot = getIntent().getBooleanExtra("activity_is_root", false);
        activityPackageName = getIntent().getStringExtra("activity_package_name");
        // An absent or empty package name falls back to a fixed default, which onBackPressed uses
        // to build the quit target's class name.
        if (activityPackageName == null || activityPackageName.equals(""))
            activityPackageName = "de.talnolor.main";

        String activityName = getIntent().getStringExtra("activity_name");
        if (activityName != null && !activityName.equals("")) {
            setTitle(activityName);
        }
        // Runs before any view is built, so the first grid sees no leftover category filters.
        deleteFilters();

        ActionBar actionbar = getSupportActionBar();
        // setSupportActionBar has just installed the toolbar, so the action bar exists here. The
        // home button opens the drawer or finishes (see onOptionsItemSelected).
        actionbar.setDisplayHomeAsUpEnabled(true);

        if (getResources().getBoolean(R.bool.setting_trm_use_drawer)) {
            addNavigationDrawer();
        }
        // The bottom loyalty bar is shown, each of its two buttons follows its own resource
        // switch, and the bar is hidden again when both switches are off. If one of these views is
        // absent, findViewById returns null and the exception is swallowed, so the steps after it
        // are skipped.
        try {
            findViewById(R.id.con_main_loyalty_button_bottom).setVisibility(View.VISIBLE);
            findViewById(R.id.con_main_loyalty_button_vouchers_bottom).setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch) ? View.VISIBLE : View.GONE);
            findViewById(R.id.con_main_loyalty_button_loy_campaigns_bottom).setVisibility(getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch) ? View.VISIBLE : View.GONE);
            if (!getResources().getBoolean(R.bool.setting_trm_loyalty_vouchers_switch) && !getResources().getBoolean(R.bool.setting_trm_loyalty_campaigns_switch))
                findViewById(R.id.con_main_loyalty_button_bottom).setVisibility(View.GONE);

        } catch (Exception ex) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_campaigns_grid, menu);
        // findItem returns null when the menu has no such item, so each item is checked first. The
        // map item follows show_map, while the nearby item is hidden whatever show_nearby says.
        if (menu.findItem(R.id.con_menu_map_button) != null)
            menu.findItem(R.id.con_menu_map_button).setVisible(showMap);
        if (menu.findItem(R.id.con_menu_nearby_button) != null)
            menu.findItem(R.id.con_menu_nearby_button).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Switching to the list writes list mode into the shared LibConst flag (onResume sets it
        // back to true). It forwards all extras with the drawer enabled and finishes the grid, so
        // back does not return to it.
        if (itemId == R.id.con_menu_list_button) {
            Intent intent = new Intent(CampaignsGridActivity.this, CampaignsActivity.class);
            LibConst.SETTING_USE_CON_GRID = false;
            intent.putExtras(getIntent());
            intent.putExtra("enable_drawer", true);
            startActivity(intent);
            finish();
        } else if (itemId != R.id.con_menu_map_button && itemId == android.R.id.home) {
            if (drawerLayout != null)
                drawerLayout.openDrawer(GravityCompat.START);
            else
                finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets "con_menu_filter_1" to false and marks grid mode in the shared
        // LibConst flag before the grid is rebuilt.
        preferences.edit().putBoolean("con_menu_filter_1", false).apply();
        LibConst.SETTING_USE_CON_GRID = true;
        // Runs on every resume, so the adapter and listeners are created anew each time and the
        // single-category redirect can fire here too.
        initViews();
        handleBanners(STACKNAME);
    }


    /**
     * Gets the TrmUtils instance on first use, then fills the top and bottom placeholders and a
     * popup from slots named after stackName, e.g. "content:top", "content:bottom" and
     * "content:pop".
     */
    private void handleBanners(String stackName) {
        LogHelper.logMessage("handleBanners: ", stackName, TAG);
        if (trmUtils == null) {
            trmUtils = TrmUtils.getInstance(CampaignsGridActivity.this);
        }
        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_top), stackName + ":top", this);
        trmUtils.addBanner(findViewById(R.id.con_main_banner_placeholder_bottom), stackName + ":bottom", this);
        trmUtils.addPopup(stackName + ":pop", this);
    }

    private void initViews() {
        Trm.getInstance().getBasicContent();

        mocl = new MyOnClickListener();
        empty = findViewById(R.id.empty_con_grid);
        gridView = findViewById(R.id.campaign_gv);
        gridView.setOnItemClickListener(mocl);
        gridView.setEmptyView(empty);
        lcamp = (Button) findViewById(R.id.con_main_loyalty_button_loy_campaigns_bottom);
        vouch = (Button) findViewById(R.id.con_main_loyalty_button_vouchers_bottom);

        lcamp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Trm.getInstance().startFeatureInstance(Trm
                        .getInstance().getLoyaltyConfig()
                        .getFeatureInstance(), CampaignsGridActivity.this);
            }
        });

        vouch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(CampaignsGridActivity.this,
						com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.LoyaltyVouchersActivity.class);
                startActivity(intent);
            }
        });

        // The active types are copied into a new list, so the adapter holds its own list rather
        // than the one Utils returned.
        List<InfotainmentType> muster_list = utils.getActiveInfotainmentTypes(filterCategory);
        List<InfotainmentType> list = new ArrayList<>();
        for (InfotainmentType muster : muster_list) {
            list.add(muster);
        }

        final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        boolean landscape = (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270);
        // In landscape, fewer than four categories get three columns and four or more get four: 2
        // categories give 3 columns, 7 give 4. Portrait keeps the column count from the layout.
        if (landscape) {
            if (list.size() < 4)
                gridView.setNumColumns(3);
            else
                gridView.setNumColumns(4);
        }
        // With exactly one category, its list opens and this activity finishes, so no one-tile
        // grid appears. Because this also runs on resume and refresh, it can happen later when the
        // active set shrinks to one.
        if (list.size() == 1 && SETTING_SKIP_SINGLE_CATEGORY) {
            startListView(list.get(0));
            finish();
        } else {
            mySwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.con_swiperefresh);
            // The refresh gesture reenters initViews through refreshViews, which rebuilds the
            // adapter from the current active types.
            mySwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            Log.i(getTag(), "onRefresh called from SwipeRefreshLayout");
                            CampaignsGridActivity.refreshViews(CampaignsGridActivity.this);
                        }
                    }
            );

            campaignsAdapter = new CampaignsGridAdapter(this, list);
            gridView.setAdapter(campaignsAdapter);
            // stop the refresh indicator once the grid has been rebuilt
            if (mySwipeRefreshLayout != null && mySwipeRefreshLayout.isRefreshing())
                mySwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Static entry point for swipe refresh: it runs initViews on the given activity, and that
     * rebuild ends by clearing the refresh indicator.
     */
    public static void refreshViews(CampaignsGridActivity activity) {
        activity.initViews();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Opens the list for one category with all incoming extras, the element type id as filter, the
     * title as screen name and the drawer enabled. In the single-category case the caller finishes
     * this activity afterwards.
     */
    public void startListView(InfotainmentType muster) {
        Intent intent = new Intent(CampaignsGridActivity.this, CampaignsActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("category_filter", muster.getElementTypeId());
        intent.putExtra("from_grid", true);
        intent.putExtra("activity_name", muster.getTitle());
        intent.putExtra("enable_drawer", true);
        startActivity(intent);
    }
}
