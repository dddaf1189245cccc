/*
 * Builds and serves the side-drawer navigation view. getNavigationMenu inflates the layout once
 * per activity, puts a header row in front of the drawer adapter and fills the banner placeholders
 * through TrmServiceHolder. prepareMenu merges entries from SideDrawerBuilder with those kept in
 * DrawerEntryHolder, and updateSelectedItem moves the adapter's highlighted row to the active tag.
 * Clicks go through onEntryClicked, which hides the menu and then either fires the entry's
 * PendingIntent or navigates by tag. The drawer width is the window width minus the action bar
 * height, capped by a maximum taken from resources.
 */
package de.talnolor.app.menu

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetricsCalculator
import de.talnolor.android.R
import de.talnolor.app.menu.adapter.DrawerEntryHolder
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter
import de.talnolor.app.menu.entries.ClickableMenuEntry
import de.talnolor.app.menu.entries.NavigationMenuEntry
import de.talnolor.ticketing.EosDrawerToggleProvider
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.utils.ViewUtils
import androidx.appcompat.app.ActionBarDrawerToggle
import talnolor.HeaderAdapter
import talnolor.TrmServiceHolder

/**
 * Menu provider that shows the navigation entries in a side drawer.
 */
open class TalnolorDrawerProvider() : TalnolorMenuProvider(), TalnolorDrawerAdapter.OnEntryClickListener, EosDrawerToggleProvider {

    companion object {
        @JvmField
        protected var CREATOR: Parcelable.Creator<TalnolorDrawerProvider> = object : Parcelable.Creator<TalnolorDrawerProvider> {
            override fun createFromParcel(parcel: Parcel): TalnolorDrawerProvider? = null
            override fun newArray(size: Int) = emptyArray<TalnolorDrawerProvider>()
        }
    }

    /**
     * Set on every getNavigationMenu call. Because it is lateinit, that call must happen before
     * onEntryClicked uses it.
     */
    private lateinit var menuDelegate: MenuActionDelegate
    /**
     * The three placeholders are assigned only while the layout is being inflated. showTrmBanners
     * reads all of them, so it may only run after that inflation.
     */
    private lateinit var trmTopPlaceholder: ViewGroup
    private lateinit var trmBottomPlaceholder: ViewGroup
    private lateinit var trmLoyaltyPlaceholder: ViewGroup
    private val drawerAdapter = TalnolorDrawerAdapter(this)
    /**
     * Caches the inflated drawer. It is rebuilt when missing or when its context is not the
     * requesting activity.
     */
    private var content: View? = null
    override fun getContentView(): View? = content

    override fun describeContents(): Int {
        return 0
    }

    override fun getDrawerWidth(context: Context): Int {
        (context as? Activity)?.let { return getDrawerWidth(it) }
        return getDrawerMaximumWidth(context)
    }

    override fun getDrawerWidth(activity: Activity): Int {
        val actionBarHeight = ViewUtils.getActionBarHeight(activity)
        val maxWidth = getDrawerMaximumWidth(activity)
        val windowWidth = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(activity)
            .bounds
            .width()
        ;
        // Example: a 1080 px window with a 168 px action bar gives 912. If the maximum is 840, the
        // result is 840.
        return (windowWidth - actionBarHeight).coerceAtMost(maxWidth)
    }

    private fun getDrawerMaximumWidth(context: Context): Int {
        val maxDrawerWidthSize = context.resources.getDimensionPixelSize(R.dimen.haf_android_default_increment)
        // The multiplier is read as a float from a dimension resource with references resolved, so
        // fractional values work.
        val multiplier = TypedValue().run {
            context.resources.getValue(R.dimen.haf_android_drawer_defincr_multiplier, this, true)
            float
        }
        // The product is truncated, for example 56 px times 5.5 gives 308.
        return (maxDrawerWidthSize * multiplier).toInt()
    }

    override fun getActionBarDrawerToggle(activity: Activity, drawerLayout: DrawerLayout):
            ActionBarDrawerToggle {
        return NavigationDrawerManager.MyDrawerToggle(activity, drawerLayout, 0, 0)
    }

    @SuppressLint("InflateParams")
    override fun getNavigationMenu(activity: Activity, menuDelegate: MenuActionDelegate): View? {
        // Updated even when the cached view is reused, so a click hides the menu of the most
        // recent caller.
        this.menuDelegate = menuDelegate
        // Check if contentView is already inflated, return it if available
        if (content == null || content?.context != activity) {
            // Create the navigation handler for the given activity
            navigationDelegate = MainNavigationHandler(activity)
            // Entries are prepared and the active tag is handed to the adapter before the list is
            // given its adapter.
            prepareMenu(activity)
            // Inflate the menu layout, the header is added in the Recycler View
            val layout = LayoutInflater.from(activity).inflate(R.layout.haf_nav_drawer_layout, null)
            val drawerList: RecyclerView = layout.findViewById(R.id.drawer_list)
            val wrapAdapter = HeaderAdapter(drawerAdapter) // Add header layout through Recycler View
            val headerView = LayoutInflater.from(activity).inflate(R.layout.haf_drawer_head, drawerList, false)
            // The header becomes the first row of the RecyclerView, so it scrolls with the
            // entries. The top banner placeholder lives inside this header, while the other two
            // are in the outer layout.
            wrapAdapter.addHeader(headerView)
            drawerList.adapter = wrapAdapter
            trmTopPlaceholder = headerView.findViewById(R.id.trm_nav_banner_placeholder_top)
            trmBottomPlaceholder = layout.findViewById(R.id.trm_nav_banner_placeholder_bottom)
            trmLoyaltyPlaceholder = layout.findViewById(R.id.trm_nav_banner_placeholder_loyalty)
            content = layout
            // Registered only when a new layout is inflated, so a reused view does not collect
            // duplicate listeners.
            registerForSelectedItemUpdates()
            showTrmBanners(activity)
        } else {
            // A reused view still gets its banners added again on each call.
            showTrmBanners(activity)
        }
        return content
    }

    override fun onEntryClicked(context: Context, entry: ClickableMenuEntry) {
        // Hide the menu before handling the click
        menuDelegate.hideMenu()

        // A navigation entry with an intent still updates the selected item before the intent
        // fires. An entry that is neither a navigation entry nor carries an intent only hides the
        // menu.
        val pendingIntent = entry.onClickIntent
        if (pendingIntent != null) {
            if (entry is NavigationMenuEntry) {
                // Update selected item with new tag
                onItemSelected(context, entry.getTag())
            }
            handleClickWithPendingIntent(pendingIntent)
        } else if (entry is NavigationMenuEntry) {
            handleClickByTag(context, entry.getTag())
        }

        // This compares with activeTag as it stands after the handling above. Only then, and only
        // inside an activity, are the drawer banners re-added and the main-screen banners cleared.
        if (entry is NavigationMenuEntry && entry.getTag() != activeTag && context is Activity) {
            showTrmBanners(context)
            // hide potential banners in the main containers
            val loyaltyBannerContainerTop = context.findViewById<ViewGroup>(R.id.trm_main_container_top)
            val loyaltyBannerContainerBottom = context.findViewById<ViewGroup>(R.id.trm_main_container_bottom)
            // The containers are null-checked because findViewById returns null when the layout
            // lacks them.
            TrmServiceHolder.currentMainBanner = null
            loyaltyBannerContainerTop?.visibility = View.GONE
            loyaltyBannerContainerBottom?.visibility = View.GONE
        }
    }

    private fun handleClickByTag(context: Context, targetTag: String?) {
        // A null tag, or the tag that is already active, leads to no navigation.
        if (targetTag != null && !targetTag.equals(activeTag)) {
            navigationDelegate?.performNavigation(context, targetTag)
        }
    }

    private fun handleClickWithPendingIntent(pendingIntent: PendingIntent) {
        // A cancelled intent is swallowed, so the click then only closes the menu.
        try {
            pendingIntent.send()
        } catch (ignored: PendingIntent.CanceledException) {
            // Ignore CanceledExceptions
        }
    }


    /**
     * The merge runs only while hasConfigEntries is false and sets the flag afterwards, so later
     * calls keep the sorted list already in the holder.
     */
    override fun prepareMenu(context: Context) {
        // Check if custom side drawer entries are set
        if (!DrawerEntryHolder.getInstance().hasConfigEntries()) {
            // init list with the drawer entries from the SideDrawerBuilder
            val entries = SideDrawerBuilder.getEntries(context).toMutableList()
            // Add the entries kept in the entry holder
            entries.addAll(DrawerEntryHolder.getInstance().entries)
            // Sort all entries
            entries.sort()
            // Add sorted entries to holder
            DrawerEntryHolder.getInstance().setEntries(entries)
            // Set the hasConfigEntries() to true, so the entries are only built once
            DrawerEntryHolder.getInstance().setHasConfigEntries(true)
        }
        // Set current Tag in case no one else will, do it after preparing
        drawerAdapter.setActiveItemTag(activeTag)
    }

    /**
     * The parameter has the same name as the property, so the property is addressed with this.
     */
    override fun updateSelectedItem(activeTag: String?) {
        // Update active tag
        this.activeTag = activeTag
        // Hand active Tag to drawer adapter so it can mark the corresponding menu item as active
        drawerAdapter.setActiveItemTag(activeTag)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No implementation needed
    }


    private fun registerForSelectedItemUpdates() {
        content?.addOnAttachStateChangeListener(TagObserver())
    }


    /**
     * Calls removeEntry once for each entry the adapter held when the loop started.
     */
    public fun removeAllEntries() {
        val currentList: List<NavigationMenuEntry> = drawerAdapter.entries
        for (i in currentList.indices) {
            this.removeEntry(currentList[i])
        }
    }

    /**
     * Applies pending changes to the drawer entries
     */
    override fun applyPendingChanges() {
        // The updater gets the adapter's current list, and that list is then set back on the
        // adapter.
        val entries = drawerAdapter.entries;
        navigationMenuUpdater.applyChanges(entries)
        drawerAdapter.setEntries(entries)
    }

    /**
     * Nothing is added when no service is held. Otherwise each placeholder gets its banner, with
     * an empty list passed as the last argument to both drawer banners.
     */
    private fun showTrmBanners(activity: Activity) {
        val trmService = TrmServiceHolder.trmService
        trmService?.let {
            it.addBanner(activity, trmTopPlaceholder, TrmBannerPosition.NAVIGATION_DRAWER_TOP, emptyList())
            it.addBanner(activity, trmBottomPlaceholder, TrmBannerPosition.NAVIGATION_DRAWER_BOTTOM, emptyList())
            it.addLoyaltyBanner(activity, trmLoyaltyPlaceholder)
        }
    }
}
