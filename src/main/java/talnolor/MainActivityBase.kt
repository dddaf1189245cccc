/*
 * Hosts the app's main navigation shell: it runs a one-time startup task graph, lazily builds the
 * toolbar, drawer and bottom-menu layout, and routes launch intents to screens and stacks.
 * onCreate sets up the theme, back handling and location service, then runs the startup tasks.
 * inflateMainLayout builds the drawer shell once and swaps the content view on each call. The
 * navigation property creates the BackstackScreenNavigation on first access, and every screen
 * change goes through it. handleLaunchIntent dispatches on the intent action or data, and runs
 * from onNewIntent only once initialized is set. onStart binds the location service and onStop
 * releases the token it returned.
 */
package talnolor


import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.lifecycleScope
import com.welletix.abomodule.AboLib
import de.talnolor.android.DeepLinkHandler
import de.talnolor.android.R
import de.talnolor.android.UniversalLinkHandler
import de.talnolor.app.TalnolorApplication
import de.talnolor.app.LocaleUtils
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NavigationAction
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.NavigationDrawerManager
import de.talnolor.app.menu.NavigationMenuProvider
import de.talnolor.app.menu.actions.ShowMyTrainMenuAction
import de.talnolor.app.menu.actions.ShowTicketsMenuAction
import de.talnolor.app.menu.factory.XmlBasedMenuFactory
import de.talnolor.app.menu.navigationactions.Events
import de.talnolor.app.menu.navigationactions.Favorites
import de.talnolor.app.menu.navigationactions.LiveMap
import de.talnolor.app.menu.navigationactions.MobilityMap
import de.talnolor.app.menu.navigationactions.NetworkMaps
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.app.menu.navigationactions.Settings
import de.talnolor.app.menu.navigationactions.StackNavigationAction
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.app.menu.navigationactions.TrafficNews
import de.talnolor.data.history.History
import de.talnolor.model.GeoPoint
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.shortcuts.ShortcutType
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.tooltip.TooltipEntry
import de.talnolor.tooltip.TooltipManager
import de.talnolor.tracking.ExternalTracker
import de.talnolor.tracking.ExternalUsageTracker
import de.talnolor.tracking.Webbug
import de.talnolor.utils.applyWindowInsets
import de.talnolor.utils.AppUtils
import de.talnolor.utils.getSystemDateString
import de.talnolor.utils.getSystemTimeString
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.nullToEmpty
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.MyTripsUtils
import de.talnolor.utils.showConnectionDetailsForSubscription
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.wrapInCameraPermission
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import kotlinx.coroutines.launch

/**
 * Subclasses provide the concrete activity. They can turn off the drawer or the bottom menu by
 * overriding the two open flags below, and inherit the intent routing in handleLaunchIntent.
 */
abstract class MainActivityBase : ComposeBaseActivity(), ViewNavigationHost, ViewIntentHandlerHost,
    TooltipFactory {
    /**
     * Created as the activity is constructed. The DEPARTURE_QR action in handleLaunchIntent
     * launches it with the camera permission before showing the station board.
     */
    val cameraPermissionLauncher =
        wrapInCameraPermission(this, QrCodeScannerContract(), CameraPermissionCallback(this))
    /**
     * Maps an intent action to a handler, but only ACTION_VIEW is ever written here.
     * handleLaunchIntent casts the entry to NewIntentHandler and lets it consume the intent before
     * any built-in routing.
     */
    val intentHandlers = HashMap<String, Any?>()
    /**
     * Read by runStartupTasks and onNewIntent to skip startup, and cleared in onDestroy. While
     * false, onNewIntent runs startup instead of handling the intent.
     */
    val initialized = AtomicBoolean(false)
    /**
     * True only between onResume and onPause.
     */
    var resumed = false
    /**
     * Set when runStartupTasks begins, so a second call made before startup finishes returns at
     * once. Cleared in onDestroy.
     */
    var startupInProgress = false
    /**
     * Rebuilt from scratch on each onPrepareOptionsMenu. onOptionsItemSelected lets these actions
     * claim a selected item.
     */
    val menuActions = mutableListOf<MenuAction>()
    /**
     * Null until the first inflateMainLayout sets the drawer layout. After that the frame is
     * reused and only its content child is replaced.
     */
    var contentFrame: ViewGroup? = null
    var pendingRefresh = false
    var toast: Toast? = null
    /**
     * Compared in onConfigurationChanged to detect rotation, and seeded in onCreate from the
     * current resources.
     */
    var lastOrientation: Int = 0
    /**
     * Set by inflateMainLayout and cleared on an orientation change, so the next showStack
     * inflates the layout again.
     */
    var contentInflated = false
    /**
     * Backing field for the lazily created navigation property.
     */
    var viewNavigation: BackstackScreenNavigation? = null
    var drawerManager: NavigationDrawerManager? = null
    var drawerMenuProvider: NavigationMenuProvider? = null
    var bottomMenuProvider: NavigationMenuProvider? = null
    /**
     * True when onCreate received saved state, and reset by onNewIntent. handleLaunchIntent
     * ignores the intent while it is true and sets it again when nothing handled the intent.
     */
    var restoredFromState = false
    var locationService = null as LocationService?
    var locationBindToken = 0
    /**
     * The bottom menu view attached in inflateMainLayout. updateBottomNavigationVisibility toggles
     * its visibility.
     */
    var navigationMenuView: View? = null
    /**
     * Read only in onPrepareOptionsMenu to decide whether to add the tickets action.
     */
    var ticketsActionEnabled = false

    /**
     * Checked before creating a NavigationDrawerManager and when setting the home button.
     */
    open val isDrawerEnabled = true
    /**
     * When false, no bottom menu is built and updateBottomNavigationVisibility always hides it.
     */
    open val useBottomNavigation = true

    /**
     * Carries no state. An instance is handed to StartupTaskRunner in runStartupTasks.
     */
    inner class StartupOptions

    /**
     * Does nothing before creation or after destruction. The first call sets the drawer layout,
     * toolbar and insets. Every call replaces the content child and re-evaluates the toolbar,
     * bottom menu and drawer for the current screen, and the action-bar work runs only while the
     * drawer is closed. showStack calls it when contentInflated is false, which is the case before
     * the first inflation and after a rotation.
     */
    fun inflateMainLayout() {
        when (lifecycle.currentState) {
            Lifecycle.State.INITIALIZED, Lifecycle.State.DESTROYED -> {
                // don't inflate before creation or after destruction
                return
            }
            else -> {}
        }
        // Set before any work, so a showStack triggered from the code below does not inflate a
        // second time.
        contentInflated = true
        // Builds the shell only once. Later calls reuse contentFrame and skip straight to swapping
        // the content.
        if (contentFrame == null) {
            setContentView(R.layout.haf_nav_drawer)
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)


            // Touches on the toolbar feed a listener that posts ToolbarTapAction through this
            // Handler. The no-argument Handler binds to the looper of the calling thread, here the
            // main thread.
            val container: View = findViewById(R.id.toolbar)
            val handler = Handler()
            val runnable = ToolbarTapAction(this)
            container.setOnTouchListener(ToolbarTouchListener(container, handler, runnable))


            // Draws edge to edge, so system insets are no longer applied by the decor.
            // applyWindowInsets handles them on the drawer layout's parent, and requestApplyInsets
            // below triggers the first dispatch.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = getColor(R.color.haf_drawer_inset_foreground)
            val drawerLayout = findViewById<View>(R.id.drawer_layout).parent as View
            applyWindowInsets(drawerLayout, toolbar)
            // Off by default. Only an explicit config value of true replaces the toolbar
            // background with the gradient.
            if (MainConfig.instance.getBoolean("USE_GRADIENT_TOOL_STATUS_BAR", false)) {
                toolbar.background = getDrawable(R.drawable.haf_gradient_action_bar)
            }
            contentFrame = findViewById(R.id.content_frame)
            ViewCompat.requestApplyInsets(drawerLayout)
        }

        //clean old inflated view
        if (contentFrame!!.childCount > 0) {
            contentFrame!!.removeViewAt(0);
        }
        // Inflated with attachToRoot false, then added with explicit MATCH_PARENT params, so the
        // frame's LinearLayout params apply.
        val layout = layoutInflater.inflate(R.layout.haf_mainview_content, contentFrame, false) as ViewGroup
        //hide the top part of the navigation layer
        val viewNavigationTop = findViewById<ViewGroup>(R.id.trm_main_container_top)
        //and the bottom part of the navigation layer
        val viewNavigationBottom = findViewById<ViewGroup>(R.id.trm_main_container_bottom)
        // Clears the shared banner reference and hides both navigation-layer containers on every
        // inflation. onCreate does the same at startup.
        TrmServiceHolder.currentMainBanner = null
        viewNavigationTop?.visibility = View.GONE
        viewNavigationBottom?.visibility = View.GONE

        contentFrame!!.addView(layout, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        val ab = supportActionBar

        // All action-bar, menu and drawer setup is skipped while the drawer is open. Toolbar and
        // bottom-menu visibility are still updated after this block.
        if (ab != null && drawerManager?.isDrawerOpen != true) {
            contentFrame!!.postInvalidate()
            ab.show()
            initDrawerMenuProvider()
            // Built at most once. If USE_BOTTOM_NAVIGATION is false the provider stays null, so
            // this check runs again on the next inflation.
            if (bottomMenuProvider == null && useBottomNavigation) {
                bottomMenuProvider = when {
                    MainConfig.instance.getBoolean("USE_BOTTOM_NAVIGATION", false) -> {
                        XmlBasedMenuFactory(this, "bottom").createNavigationMenuProvider()
                    }

                    else -> null
                }

                bottomMenuProvider?.let { provider ->
                    val frameLayout = findViewById<ViewGroup>(R.id.main_container)
                    val navMenu = provider.getNavigationMenu(this, null)
                    navigationMenuView = navMenu
                    navMenu?.let {
                        if (frameLayout != null) {
                            // A view may have only one parent, and addView throws
                            // IllegalStateException otherwise. The menu view is therefore detached
                            // from any previous container before being added to main_container.
                            if (it.parent != null && it.parent is ViewGroup) {
                                (it.parent as ViewGroup).removeView(it)
                            }
                            frameLayout.addView(it)
                        }
                    }
                }
            }

            AppUtils.attachKeyBoardVisibilityListener(this, KeyboardVisibilityListener(this))

            // The drawer manager is created once and reused on later inflations. With
            // isDrawerEnabled false, the home button is turned off and the title shown instead.
            if (TalnolorAppConfig.instance.getBoolean("USE_NAVIGATION_DRAWER", true)) {
                if (drawerManager == null && isDrawerEnabled) {
                    drawerManager = NavigationDrawerManager(
                        this,
                        navigation,
                        drawerMenuProvider
                    )
                }
                if (isDrawerEnabled) {
                    ab.setDisplayHomeAsUpEnabled(true)
                } else {
                    ab.setDisplayHomeAsUpEnabled(false)
                    ab.setDisplayShowTitleEnabled(true)
                    ab.setHomeButtonEnabled(false)
                }
            }
            // observeForever is not tied to the lifecycle, so the ActiveTicketObserver stays
            // registered after this method returns.
            if (TalnolorAppConfig.instance.getBoolean("SHOW_CURRENT_TICKETS_ACTION", false)) {
                ActiveTicketsChecker(this)
                    .ticketState
                    .observeForever(ActiveTicketObserver(this))
            }

            // Tells the current stack about the rebuilt layout before the visibility updates below
            // run.
            notifyStackChanged()
        }
        // Runs on every call, even when the drawer was open, so the toolbar and bottom menu always
        // match the current screen. Passing false means the bottom menu is not force-hidden.
        updateToolbarVisibility()
        updateBottomNavigationVisibility(false)
    }

    /**
     * Sets the drawer provider once. It takes the provider passed as an intent extra first, then
     * the application's external provider, then one built from the "drawer" XML menu. Later calls
     * return without change.
     */
    fun initDrawerMenuProvider() {
        if (drawerMenuProvider != null) return
        drawerMenuProvider = IntentExtraUtils.getExtra(intent, "de.talnolor.app.menu.drawer",
            NavigationMenuProvider::class.java)
            ?: TalnolorApplication.externalMenuProvider
                    ?: XmlBasedMenuFactory(this, "drawer").createNavigationMenuProvider()
    }

    /**
     * Runs at most once per activity instance, guarded by initialized and startupInProgress. It
     * first updates the "firststart" preferences, which can wipe stored data when the data version
     * changed, and records the version flags. It then builds the task list and starts every task.
     * Completion is handled by StartupCompletion in a lifecycleScope coroutine.
     */
    fun runStartupTasks(savedInstanceState: Bundle?) {
        if (initialized.get()) {
            return
        }

        if (startupInProgress) {
            return
        }

        startupInProgress = true
        val options = StartupOptions()
        val startup = StartupTaskRunner(this, options)
        // onNewIntent calls this with null, so a start triggered from there also counts as a cold
        // start.
        startup.coldStart = savedInstanceState == null

        // The crash reporter is attached only when the config enables it and the notification
        // permission is already granted.
        if (TalnolorAppConfig.instance.getBoolean("CRASH_REPORTER_ACTIVATED", false)
            && AppUtils.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)
        ) {
            CrashReporter.instance.application = application
        }

        val prefs = Preferences.getMap("firststart")
        // When the config gives no DATA_VERSION, the default "4" is compared with the stored
        // value.
        val dataVersion = TalnolorAppConfig.instance.properties.getString("DATA_VERSION", "4")
        // Wipes only when a stored version exists and differs, so a first start with no stored
        // value keeps everything. Example: stored "3" and config "4" clears every "storage_"
        // preference file.
        if (prefs.get("DATA_VERSION") != null && prefs.get("DATA_VERSION") != dataVersion) {
            // a changed data version clears and deletes all "storage_" preference files
            val app = Preferences.store!!.context
            val prefsRoot = File(app.filesDir.parentFile, "shared_prefs")
            // Only regular files whose names start with "storage_" are touched. Everything else in
            // shared_prefs is left alone.
            for (file in prefsRoot.listFiles()) {
                val name = file.name
                if (!file.isFile || !name.startsWith("storage_")) {
                    continue
                }
                // XML files are first cleared through the SharedPreferences API, which also
                // empties any copy already loaded in memory, before the file is deleted. Example:
                // "storage_abc.xml" is cleared as preferences "storage_abc". A failed delete
                // throws and aborts startup.
                if (name.endsWith(".xml")) {
                    val prefsName = name.substring(0, name.lastIndexOf('.'))
                    app.getSharedPreferences(prefsName, MODE_PRIVATE).edit().clear().commit()
                }
                if (!file.delete()) {
                    throw RuntimeException("unable to delete file")
                }
            }
        }
        // Stored after the comparison, so the next start compares against the current data
        // version.
        prefs.put("DATA_VERSION", dataVersion)
        // Written only on the very first start and never overwritten.
        if (prefs.get("TIMESTAMP_FIRSTSTART") == null) {
            prefs.put("TIMESTAMP_FIRSTSTART", DateTimeUtils.getCurrentTimeMillis().toString())
        }
        val version = prefs.get("version")
        // firstStart is true only when no version was stored, while versionChanged is true for any
        // mismatch. Example: no stored version gives both flags true. Stored "1.0" with app "1.1"
        // gives firstStart false and versionChanged true.
        if (version == null || version != AppUtils.getAppVersionName(true)) {
            startup.firstStart = version == null
            prefs.put("version", AppUtils.getAppVersionName(true))
            startup.versionChanged = true
        }
        // Records the current language key whenever it differs from the stored one.
        val newLang = getString(R.string.haf_config_language_key3)
        val oldLang = prefs.get("LANGUAGE")
        if (newLang != oldLang) {
            prefs.put("LANGUAGE", newLang)
        }

        val baseTask = BaseStartupTask(this)
        val onboardingTask = TutorialTask(this)
        // These tasks read firstStart and versionChanged when constructed, so the flags must be
        // set above. The loop below chains them in array order.
        val bombTasks = arrayOf<StartupTask>(
            MenuManagerTask(this),
            ServerInfoTask(this),
            LocaleStartupTask(this),
            TrackingOptInTask(this),
            onboardingTask,
            FirstStartStartupTask(this, startup.firstStart),
            ContactsPermissionStartCountWorker(this),
            WhatsNewCheck(this, startup.firstStart),
            LocationPrefetchTask(this, startup.firstStart, startup.versionChanged),
            RatingReminder(this),
            OptInDialogChecker(this)
        )
        val tasks = startup.tasks
        // each of these tasks waits for the one before it
        var prevTask: StartupTask? = null
        // Each task depends on the one before it. Example: MenuManagerTask has no dependency,
        // ServerInfoTask waits for MenuManagerTask, and OptInDialogChecker waits for
        // RatingReminder.
        for (task in bombTasks) {
            if (prevTask != null) {
                task.addDependency(prevTask)
            }
            prevTask = task
            tasks.add(task)
        }

        // The tasks below join the runner without a chain. Only the four given explicit
        // dependencies wait for anything.
        val set = LibraryCheckUseCase(this)
        val autoUpdate = NetworkMapTracker(this, startup.versionChanged)
        val history = TripSyncJob(this)
        val tracking = PermissionTracker(this)
        val cleanup = CleanupStartupTask(this)
        val network = NetworkStartupTask(this)
        val messaging = NotificationChannelCreator(this)
        val shortcuts = ShortcutStartupTask(this)
        val remoteConfig = RemoteConfigStartupTask(this)

        val partnerConfig = StationRequestPersister(this, startup.coldStart)
        // StationRequestPersister, EntitlementSyncTask and PushStartupTask wait for baseTask.
        // PartnerSettingsStartupTask waits for the onboarding task in the chain.
        partnerConfig.addDependency(baseTask)

        val othPartnerSettings = PartnerSettingsStartupTask(this)
        othPartnerSettings.addDependency(onboardingTask)

        val userSession = EntitlementSyncTask(this)
        userSession.addDependency(baseTask)

        val pushTask = PushStartupTask(this)
        pushTask.addDependency(baseTask)

        // Appended after the chained tasks, so the runner's list holds the eleven chained tasks
        // first and then these fourteen.
        for (task in arrayOf<StartupTask>(
            baseTask, set, autoUpdate, history, tracking, cleanup, network, messaging,
            shortcuts, remoteConfig, partnerConfig, othPartnerSettings, userSession, pushTask
        )) {
            tasks.add(task)
        }

        // Every task is started here. Waiting on dependencies is left to each task's own start.
        for (i in 0 until tasks.size) {
            tasks[i].start()
        }
        // Runs in lifecycleScope, so the completion step is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch(block = StartupCompletion(startup, null))
    }

    /**
     * Does nothing while there is no current stack. Otherwise it blocks the caller until
     * TagRunnable has run on the UI thread with the active stack's tag.
     */
    fun notifyStackChanged() {
        if (navigation.currentStack != null) {
            val activeStack = navigation.currentStack!!.tag
            AppUtils.runOnUiThreadAndWait(TagRunnable(1, this, activeStack))
        }
    }

    /**
     * Inflates the layout first if needed. A null stack returns only after that inflation, so the
     * layout is still built.
     */
    fun showStack(stack: StackNavigationAction?) {
        if (!contentInflated) {
            inflateMainLayout()
        }
        navigation.pushStack(stack ?: return)
    }

    /**
     * Hides the toolbar when the current screen asks for it. Insets are requested again only when
     * visibility actually flipped. Example: a GONE toolbar on a screen that shows it becomes
     * VISIBLE, the before and after states differ, and insets are re-applied.
     */
    fun updateToolbarVisibility() {
        val currentScreen = navigation.currentScreen
        if (currentScreen != null) {
            val toolbar = findViewById<View?>(R.id.toolbar)
            if (toolbar != null) {
                val invalidate = toolbar.visibility == View.GONE
                toolbar.visibility = if (currentScreen.hidesToolbar()) View.GONE else View.VISIBLE
                if (invalidate != (toolbar.visibility == View.GONE)) {
                    contentFrame!!.requestApplyInsets()
                }
            }
        }
    }

    /**
     * Does nothing without a current screen. The menu is visible only if bottom navigation is on,
     * the screen shows it and forceHide is false, so true hides it on any screen.
     */
    fun updateBottomNavigationVisibility(forceHide: Boolean?) {
        val screen = navigation.currentScreen ?: return

        val visible = useBottomNavigation && screen.showsBottomNavigation()
                && !forceHide!!
        ViewUtils.setVisible(navigationMenuView, visible)
    }

    /**
     * atRoot holds when the stack count is at most one. With the drawer disabled, the up arrow
     * appears away from the root. Otherwise the drawer is unlocked only at the root on a screen
     * that does not disable it. Example: a stack count of 2 gives atRoot false, so the drawer is
     * locked.
     */
    fun updateDrawerLockState() {
        if (navigation.currentStack == null || drawerManager == null
        ) {
            return
        }
        val currentScreen = navigation.currentScreen
        val backStackCount = navigation.stackCount
        val atRoot = backStackCount <= 1
        val drawerManager = drawerManager ?: return

        if (drawerManager.isDrawerDisabled) {
            supportActionBar?.setDisplayHomeAsUpEnabled(!atRoot)
        } else {
            drawerManager.setDrawerEnabled(atRoot && currentScreen != null && currentScreen.disablesDrawer().not())
        }
    }

    /**
     * The locale-adjusted context is installed before super, so resources loaded later use that
     * locale.
     */
    override fun attachBaseContext(base: Context) {
        val context = LocaleUtils.setupLocale(base)
        super.attachBaseContext(context)
    }

    /**
     * Returns null when tooltips are disabled by config. Otherwise the manager is built from four
     * resource arrays: keys, texts, count limits and drawer items to highlight.
     */
    override fun createTooltip(window: Window): TooltipManager? {
        if (!TalnolorAppConfig.instance.getBoolean("TOOLTIPS_ENABLED", false)) {
            return null
        }

        return TooltipManager(
            window, TooltipResources(
                R.array.haf_tooltips_keys, R.array.haf_tooltips_texts,
                R.array.haf_tooltips_count_limit, R.array.haf_tooltip_side_drawer_items_to_highlight
            )
        )
    }

    /**
     * Answers the custom name "SERVICE_DESIGN_SYSTEM_ATTR" with "NXT" for a ComposeFragmentBase
     * screen and "LEGACY" otherwise, and passes all other names to super. viewNavigation must
     * already exist when that name is requested.
     */
    override fun getSystemService(name: String): Any? {
        return if ("SERVICE_DESIGN_SYSTEM_ATTR" == name) {
            if (viewNavigation!!.currentScreen is ComposeFragmentBase) "NXT" else "LEGACY"
        } else super.getSystemService(name)
    }

    override fun registerViewIntentHandler(handler: NewIntentHandler) {
        intentHandlers[Intent.ACTION_VIEW] = handler
    }

    /**
     * Reading navigation here creates the navigation if it does not exist yet.
     */
    override fun provideSource(): ViewNavigation {
        return navigation
    }

    override fun unregisterViewIntentHandler() {
        intentHandlers.remove(Intent.ACTION_VIEW)
    }

    /**
     * Finishes the activity only when EOS is available, the main stack tag is "ticket_shop", and
     * the result matches both the connector's request code and its back-press result code.
     * mainStackAction throws if the configured main stack cannot be resolved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Components.isAvailable(Components.Feature.EOS)) {
            val entryTag =
                mainStackAction.tag
            if ("ticket_shop" == entryTag) {
                val ticketEosConnector = Components.get(TicketEosConnector::class.java)
                if (ticketEosConnector != null
                    && requestCode == ticketEosConnector.getRequestCode()
                    && resultCode == ticketEosConnector.getBackPressResultCode()
                ) {
                    finish()
                }
            }
        }
    }

    /**
     * The drawer manager sees every configuration change. A new orientation marks the content for
     * re-inflation and notifies the current stack.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerManager?.onConfigurationChanged(newConfig)
        val orientation: Int = newConfig.orientation
        if (orientation != lastOrientation) {
            lastOrientation = orientation
            contentInflated = false
            notifyStackChanged()
        }
    }

    /**
     * Sets the recents-task description before super. Startup tasks start before any content view
     * is set. The start screen layout is shown unless the intent action is ACTION_GET_STOP.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTaskDescription(
            ActivityManager.TaskDescription(
                getString(R.string.haf_app_name),
                BitmapFactory.decodeResource(getResources(), R.mipmap.nxt_icon),
                getColor(R.color.haf_actionbar_background)
            )
        )
        super.onCreate(savedInstanceState)
        restoredFromState = savedInstanceState != null

        ActivitySetup.setUp(this)

        runStartupTasks(savedInstanceState)

        if (MainConfig.instance.isStartScreenEnabled() && !(intent != null
                    && intent.action != null
                    && intent.action.equals("de.talnolor.android.ACTION_GET_STOP"))
        ) {
            setContentView(R.layout.haf_talnolor_start)
            window.statusBarColor = getColor(R.color.haf_splash_statusbar)
        }

        // force=true lets the chosen style override attributes already set by the theme.
        theme.applyStyle(
            if (TalnolorAppConfig.instance.getBoolean("PERL_POSITION_START", true)) {
                R.style.HaConTheme_PerlStart
            } else {
                R.style.HaConTheme_PerlAfterTime
            }, true
        )
        System.setProperty("microedition.platform", Build.MODEL)
        System.setProperty("microedition.pim.version", "1.0")
        System.setProperty("microedition.configuration", "1.1")
        lastOrientation = getResources().configuration.orientation
        val onBackPressedDispatcher = onBackPressedDispatcher
        // This callback is added before the drawer callback below. The dispatcher tries the most
        // recently added enabled callback first, so the drawer callback handles back first.
        onBackPressedDispatcher.addCallback(MainBackPressedCallback(this))
        MessagingUtils.MessagingTariffHandler.init(this, ExternalLinkFactory(this, navigation))
        // Bound in onStart and released in onStop. Both calls dereference it, so it must be set
        // here first.
        locationService = LocationServiceFactory.getLocationService(this)
        QueryCallback2.current = null
        //hide the top part of the navigation layer
        val viewNavigationTop = findViewById<ViewGroup>(R.id.trm_main_container_top)
        //and the bottom part of the navigation layer
        val viewNavigationBottom = findViewById<ViewGroup>(R.id.trm_main_container_bottom)
        TrmServiceHolder.currentMainBanner = null
        viewNavigationTop?.visibility = View.GONE
        viewNavigationBottom?.visibility = View.GONE
        // Only when dynamic shortcuts are enabled. The history observer is tied to this activity's
        // lifecycle and forwards each list to the shortcut callback.
        if (TalnolorAppConfig.instance.getBoolean("DYNAMIC_SHORTCUTS_ENABLED", false)) {
            DynamicShortcutManager(this).apply {
                val liveItems = History.getQuickAccessLocationHistory().liveItems
                val callback = ShortcutHistoryCallback(2, this)
                liveItems.observe(this@MainActivityBase) { callback.invoke(it) }
            }
        }
        // An open drawer is closed and the event consumed. Otherwise the callback disables itself,
        // re-dispatches so the next callback or the default handling runs, and then re-enables
        // itself. Staying enabled would make the dispatcher call it again.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (drawerManager != null && drawerManager!!.isDrawerOpen) {
                    drawerManager!!.closeDrawer()
                    return
                }
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }

    /**
     * Clears both startup guards before super.onDestroy.
     */
    override fun onDestroy() {
        initialized.set(false)
        startupInProgress = false
        super.onDestroy()
    }

    /**
     * The hardware menu key opens the options menu only when an action bar exists. Otherwise the
     * key goes to super.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_MENU && supportActionBar != null) {
            openOptionsMenu()
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    /**
     * Replaces the stored intent and clears restoredFromState so the new intent is routed. If
     * startup has not finished, only runStartupTasks runs and the intent is not handled here.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        intent = newIntent

        restoredFromState = false

        if (!initialized.get()) {
            runStartupTasks(null)
            return
        }
        handleLaunchIntent()
    }

    /**
     * Gives the drawer manager first claim. Home triggers a back press, and then the item goes to
     * menuActions and to super. Returns false only when no menu action took the item and super did
     * not either. Example: an unknown item with no drawer handling returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (drawerManager == null || !drawerManager!!.onOptionsItemSelected(item)) {
            if (item.itemId == android.R.id.home) {
                onBackPressedDispatcher.onBackPressed()
            }
            if (if (MenuAction.runSelectedAction(menuActions, item)) false else !super.onOptionsItemSelected(
                    item)
            ) {
                return false
            }
        }

        return true
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    /**
     * Clears and rebuilds menuActions for the current screen, and only when the screen has menu
     * actions. The tickets action also needs the config flag and ticketsActionEnabled, then ends
     * by delegating to super.onCreateOptionsMenu.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menuActions.clear()
        val currentScreen = navigation.currentScreen
        if (currentScreen != null && currentScreen.hasMenuActions) {
            if (TalnolorAppConfig.instance.getBoolean("SHOW_CURRENT_TICKETS_ACTION", false)) {
                if (ticketsActionEnabled) {
                    val action = ShowTicketsMenuAction(this)
                    menuActions.add(action.addToMenu(menu))
                    // Shows a targeted tooltip anchored to the tickets item's id when the screen
                    // has a tooltip manager.
                    if (currentScreen.getTooltipManager() != null) {
                        currentScreen.getTooltipManager()!!.showTooltip(action.tooltipKey,
                            TooltipEntry.Type.TARGETED,
                            null,
                            action.itemId,
                            0, null)
                    }
                }
            }
            if (TalnolorAppConfig.instance.getBoolean("SHOW_MY_TRAIN_TOGGLE_COMMAND", false)) {
                menuActions.add(ShowMyTrainMenuAction { navigation }.addToMenu(
                    menu))
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * resumed is set before super, and the drawer is refreshed after it. Each resume runs a ticket
     * check through the AboLib instance.
     */
    override fun onResume() {
        resumed = true
        super.onResume()
        drawerManager?.forceUpdate()
        (AboModule.aboLib.value as AboLib).ticketCheck(this, TicketArrayConsumer(), TicketCheckErrorConsumer())
    }

    /**
     * The front-event is tracked before super. The stack is notified, and the location service is
     * bound with its token kept for onStop.
     */
    override fun onStart() {
        Webbug.trackEvent(EventType.APP_BROUGHT_TO_FRONT)
        super.onStart()
        notifyStackChanged()
        locationBindToken = locationService!!.bind()
    }

    override fun onStop() {
        super.onStop()
        locationService!!.release(locationBindToken)
    }

    /**
     * The title is passed to super only when it differs from the current title, where a null title
     * compares as empty.
     */
    override fun setTitle(subtitle: CharSequence) {
        if (subtitle != nullToEmpty(this.title)) {
            super.setTitle(subtitle)
        }
    }

    /**
     * Created on first access with content_field_view1 as container, an empty list and a single
     * ScreenChangeListener. onCreate reads it when building the ExternalLinkFactory, so navigation
     * usually exists once onCreate ends.
     */
    val navigation: ViewNavigation
        get() {
            if (this.viewNavigation == null) {
                viewNavigation = BackstackScreenNavigation(
                    this,
                    R.id.content_field_view1,
                    ArrayList(),
                    Collections.singletonList(ScreenChangeListener(this))
                )
            }
            return this.viewNavigation!!
        }

    /**
     * Returns true when the intent was consumed. It ignores a missing intent, a missing action, or
     * restoredFromState being true. A registered handler gets the intent first, then the built-in
     * branches run in order: stack actions, quit, data URIs, notification actions, fixed stack
     * actions, and finally request extras. Any path that reaches the end sets restoredFromState
     * and returns false.
     */
    open fun handleLaunchIntent(): Boolean {
        val intent = intent
        if (intent == null || intent.action == null || restoredFromState) {
            return false
        }

        initDrawerMenuProvider()

        // A tracker passed as an extra replaces the global external tracker before routing.
        IntentExtraUtils.getExtra(intent, "de.talnolor.tracking.tracker",
            ExternalTracker::class.java)?.let {
            ExternalUsageTracker.externalTracker = it
        }

        val action = intent.action!!
        val uri = intent.data

        val handler = intentHandlers[action]
        if (handler != null && (handler as NewIntentHandler).onNewIntent(intent)) {
            return true
        }

        // Returns true on every path, including an unknown tag or a missing EXTRA_STACK.
        if (action == "ACTION_SHOW_STACK") {
            if (intent.hasExtra("EXTRA_STACK")) {
                val stackTag = intent.getStringExtra("EXTRA_STACK")
                val stackAction: NavigationAction? = NavigationActionProvider.getActionByTag(stackTag)
                if (stackAction != null) {
                    // Actions other than NavigationStack are executed directly instead of being
                    // shown as a stack.
                    if (stackAction !is NavigationStack) {
                        stackAction.execute(this)
                        return true
                    }
                    // The extra is removed so the same intent does not push the stack again when
                    // handled a second time.
                    intent.removeExtra("EXTRA_STACK")
                    // a stack that is already on top is not shown again for an external caller
                    if (navigation.currentStack != stackAction || !intent.getBooleanExtra(
                            "de.talnolor.extras.CALLED_FROM_EXTERNAL_ACTIVITY", false)
                    ) {
                        navigation.pushStack(stackAction)
                        return true
                    }
                }
            } else if (AppUtils.isDebug()) {
                Log.e("TalnolorBaseApp", "Received showStack-Intent with missing stack-name! $intent")
                return true
            }
            return true
        } else if (action == "de.talnolor.android.dbmtx.intent.action.QUIT") {
            if (intent.getBooleanExtra("ExitApp", false)) {
                exitProcess(0)
            } else {
                finish()
            }
            return true
        } else if (uri != null) {
            // Matches "lat,lon" with an optional "?q=" or "?z=" suffix. Group 1 is the latitude, 7
            // the longitude, 13 the mode letter and 14 the text. Example:
            // "52.5,13.4?q=Main+Street" becomes a location named "Main Street" at 52500000,
            // 13400000.
            if (uri.scheme!! == "geo") {
                val scheme = uri.schemeSpecificPart.replace('\n', ' ')
                val regex = "((-)?(\\d)+(\\.)?(\\d)*)(\\s*,\\s*)((-)?(\\d)+(\\.)?(\\d)*)(\\?([qz])=(.*))?"
                val pattern = Pattern.compile(regex)
                val matcher = pattern.matcher(scheme)
                val builder = if (matcher.find()) {
                    try {
                        val latText = matcher.group(1)
                        val lonText = matcher.group(7)
                        if (latText != null && lonText != null) {
                            // Coordinates are scaled to integer microdegrees from a Float parse,
                            // so only about seven significant digits survive.
                            val lat = (latText.toFloat() * 1E06).toInt()
                            val lon = (lonText.toFloat() * 1E06).toInt()
                            val queryMode = matcher.group(13)
                            if (queryMode != null && queryMode == "q") {
                                val queryText = matcher.group(14)
                                if (queryText != null) {
                                    Location.Builder(queryText.replace('+', ' '),
                                        LocationType.UNKNOWN).apply {
                                        geoPoint = GeoPoint(lat, lon)
                                    }
                                } else {
                                    null
                                }
                            } else {
                                // Without a "q" query, the target becomes a POI named with the
                                // navigation-target string plus the current system date and time.
                                val time = DateTimeUtils.now()
                                val name = getString(R.string.haf_nav_target) + " " + time.getSystemDateString(this) +
                                    " " + time.getSystemTimeString(this)
                                Location.Builder(name, LocationType.POI).apply {
                                    geoPoint = GeoPoint(lat, lon)
                                }
                            }
                        } else {
                            null
                        }
                    } catch (e: NumberFormatException) {
                        null
                    }
                } else {
                    null
                }
                var success = true
                if (builder != null) {
                    // Searches from the current position to the parsed target at the current time,
                    // with the target marked for refinement.
                    builder.isToRefine = true
                    DashboardNavigator(navigation).showRequestResults(TalnolorRequestParams(Location.Builder().apply { type = LocationType.CURRENT_POS }.build(),
                        builder.build(), DateTimeUtils.nowAsSystemDateTime()).toImmutable(), true)
                } else {
                    success = false
                }
                // Clears the data so the geo URI is not routed again. Returns false when parsing
                // produced no location.
                intent.data = null
                return success
            } else {
                // The app's inter-app scheme goes to InterAppUriParser. Every other scheme is
                // tried as a universal link, and the result is whatever canHandle reports.
                val handler: DeepLinkHandler =
                    if (uri.scheme == resources.getString(R.string.haf_inter_app_scheme)) {
                        InterAppUriParser(this, navigation, uri)
                    } else {
                        UniversalLinkHandler(this, navigation, uri)
                    }
                return handler.canHandle()
            }
        } else if ("de.talnolor.framework.TalnolorBaseApp.NAVIGATE" == action) {
            // Returns true only when a "tag" extra is present and does nothing else. The extras
            // bundle must exist.
            val extras = intent.extras
            if (extras!!.getString("tag") == null) {
                return false
            }
            return true
        } else if (action.startsWith("de.talnolor.notification.NotificationAction.")) {
            // The notification is cancelled first, using id 0 when the extra is missing, and any
            // failure is ignored.
            val notificationId = intent.getIntExtra("notification_id", 0)
            try {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(notificationId)
            } catch (e: Exception) {
            }

            val subscriptionId = intent.getStringExtra("sid")
            when (action) {
                "de.talnolor.notification.NotificationAction.SHOW_RSS_NOTIFICATION" -> {
                    // Pushes the feed list screen and then the feed for the subscription id, so
                    // back returns from the feed to the list.
                    val screen = NewsFeedListScreen()
                    navigation.showScreenWithStack(screen, News, 12)

                    val newsFeedScreen = NewsFeedScreen()
                    val args = Bundle()
                    args.putString("NewsFeedScreen.EXTRA_SUBSCRIPTION_ID", subscriptionId)
                    newsFeedScreen.arguments = args
                    navigation.showScreenWithStack(newsFeedScreen, News, 7)

                    return true
                }

                "de.talnolor.notification.NotificationAction.SHOW_PUSH_CENTER", "de.talnolor.notification.NotificationAction.SHOW_ALTERNATIVES", "de.talnolor.notification.NotificationAction.SHOW_SUBSCRIPTION_MESSAGES", "de.talnolor.notification.NotificationAction.SHOW_CONNECTION_DETAILS" -> {
                    // A null or non-numeric "sid" makes parseInt throw NumberFormatException, so
                    // the intent is reported as not handled.
                    try {
                        val sid = Integer.parseInt(subscriptionId)
                        MyTripsUtils.showConnectionDetailsForSubscription(this, navigation, sid)
                        return true
                    } catch (e: NumberFormatException) {
                        return false
                    }
                }

                else -> return false
            }

        } else if ("de.talnolor.android.ACTION_SHOW_CONNECTION_ALTERNATIVES" == action) {
            // A missing "recon" extra returns false. Otherwise the task runs in lifecycleScope and
            // the intent counts as handled at once.
            val recon = intent.getStringExtra("recon") ?: return false
            val useTakeMeThere = intent.getBooleanExtra("curPos", false)
            lifecycleScope.launch {
                ConnectionAlternativesTask(this@MainActivityBase, recon, useTakeMeThere).run()
            }
            return true
        } else if ("de.talnolor.android.ACTION_SHOW_CONNECTION_DETAILS" == action) {
            val recon = intent.getStringExtra("recon") ?: return false
            lifecycleScope.launch { ConnectionDetailsTask(this@MainActivityBase, recon).run() }
            return true
        } else if ("de.talnolor.android.action.ACTION_SHOW_LIVE_NAVIGATION" == action) {
            val recon = intent.getStringExtra("recon")
            val checksum = intent.getStringExtra("checksum")
            // Needs both recon and checksum. The launcher's result becomes the return value.
            return if (recon != null && checksum != null) {
                LiveNavigationLauncher.show(this, recon, checksum)
            } else {
                false
            }
        } else if ("de.talnolor.android.ACTION_SHOW_FAVORITES" == action) {
            showStack(Favorites)
            return true
        } else if ("de.talnolor.android.ACTION_SHOW_STATIONBOARD" == action) {
            showStack(StationTable)
            return true
        } else if ("de.talnolor.android.ACTION_SHOW_NEARBY" == action || "de.talnolor.android.ACTION_SHOW_MOBILITYMAP" == action) {
            showStack(MobilityMap)
            return true
        } else if ("trafficnews" == action) {
            showStack(TrafficNews)
            return true
        } else if ("de.talnolor.android.ACTION_SHOW_LIVEMAP" == action) {
            showStack(LiveMap)
            return true
        } else if ("de.talnolor.android.ACTION_SHOW_NETWORKMAPS" == action) {
            showStack(NetworkMaps)
            return true
        } else if ("de.talnolor.android.ACTION_SHOW_SETTINGS" == action) {
            showStack(Settings)
            return true
        } else if ("de.talnolor.android.ACTION_SHOW_EVENTS" == action) {
            showStack(Events)
            return true
        } else if (intent.action == "de.talnolor.android.actions.TAKE_ME") {
            return true
        } else if ("de.talnolor.actions.DEPARTURE_QR" == action) {
            // Requests the camera and shows the station board, then falls through to the end, so
            // it returns false and sets restoredFromState.
            cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))

            navigation.pushStack(StationTable)
        } else {
            // Handles a request passed as extras, for example from a shortcut. Nothing happens
            // when there are no extras or no parsable request data.
            val bundle = intent.extras
            if (bundle != null) {
                // Source 1 opens the station board and source 2 the trip search. Any other value
                // still consumes the extras.
                val source = bundle.getInt("de.talnolor.android.source")

                var requestData = bundle.getString("de.talnolor.android.requestdata")
                    ?.let { MapItem.RequestParamsFactory.fromString(it) }
                if (requestData != null) {
                    if (bundle.containsKey("de.talnolor.android.dynamicshortcut.type") &&
                        bundle.containsKey("de.talnolor.android.dynamicshortcut.key")
                    ) {
                        // valueOf throws IllegalArgumentException for a type name that is not a
                        // ShortcutType.
                        val type = ShortcutType.valueOf(bundle.getString("de.talnolor.android.dynamicshortcut.type")!!)
                        // Connection shortcuts drop the vias and their durations and restart from
                        // the current position, keeping only the saved target.
                        if (type == ShortcutType.CONNECTION || type == ShortcutType.TAKE_ME_THERE) {
                            val hdi = requestData as TalnolorRequestParams
                            val hpb = TalnolorRequestParams.Builder(null)

                            hpb.viaLocs = ArrayList()
                            hpb.viaDurations = ArrayList()
                            hpb.setStartLocation(LocationUtils.createCurrentPosition(this))
                            hpb.target = hdi.targetLocation
                            requestData = hpb.build()
                        } else if (type == ShortcutType.STATION_TABLE) {
                            // The station-board shortcut keeps the current trip options from
                            // TripOptionStore, clears their directions and takes only the start
                            // location from the shortcut.
                            val newRequestData = requestData as JourneyRequestConfig
                            val synchronousJourneyRequestConfig =
                                TripOptionStore.state as JourneyRequestConfig
                            requestData = JourneyRequestConfig.Builder(synchronousJourneyRequestConfig).run {
                                directions = emptyList()
                                startLocation = newRequestData.startLocation
                                build()
                            }
                        }
                    }

                    // The extra defaults to true when missing, so only an explicit false keeps the
                    // saved request time.
                    if (bundle.getBoolean("de.talnolor.android.time", true)) {
                        // a copy without request time, which the request reads as now
                        if (requestData is TalnolorRequestParams) {
                            requestData = TalnolorRequestParams.Builder(requestData).apply {
                                setRequestTime(null)
                            }.build()
                        } else if (requestData is JourneyRequestConfig) {
                            requestData = JourneyRequestConfig.Builder(requestData).apply {
                                setRequestTime(null)
                            }.build()
                        }
                    }

                    // The request must match its source: source 2 needs TalnolorRequestParams and
                    // source 1 needs JourneyRequestConfig, or the cast throws. For source 2 the
                    // second argument is the inverse of the search flag.
                    val startSearch = bundle.getBoolean("de.talnolor.android.search", false)
                    if (source == 2) {
                        DashboardNavigator(navigation).showRequestResults((requestData as TalnolorRequestParams).toImmutable(), !startSearch)
                    } else if (source == 1) {
                        Navigation.showStationBoard(navigation,
                            requestData as JourneyRequestConfig,
                            startSearch,
                            false)
                    }

                    // Removes every consumed extra so the same intent is not routed again.
                    intent.removeExtra("de.talnolor.android.source")
                    intent.removeExtra("de.talnolor.android.requestdata")
                    intent.removeExtra("de.talnolor.android.time")
                    intent.removeExtra("de.talnolor.android.search")
                    intent.removeExtra("de.talnolor.android.dynamicshortcut.type")
                    intent.removeExtra("de.talnolor.android.dynamicshortcut.key")

                    return true
                }
            }
        }
        // Unhandled intents mark the state as restored, so later calls return false until
        // onNewIntent resets it.
        restoredFromState = true
        return false
    }

    companion object {
        @JvmField
        val NONE: Int = 0

        @JvmStatic
        val mainStackTag: String
            get() {
                // The user's saved main stack is used only when that feature is on and the value
                // is in the allowed list. Example: a stored value missing from
                // SETTINGS_MAIN_STACK_VALUES falls back to MAIN_STACK.
                if (TalnolorAppConfig.instance.getBoolean("SETTINGS_MAIN_STACK", false)) {
                    val settingsStack =
                        Preferences.getMap("appstack").get("mainstack")
                    val availableStacks = Arrays.asList<String>(
                        *TalnolorAppConfig.instance.properties.getStringArray("SETTINGS_MAIN_STACK_VALUES", "")
                    )
                    if (settingsStack != null && availableStacks.contains(settingsStack)) {
                        return settingsStack
                    }
                }
                return TalnolorAppConfig.instance.getString("MAIN_STACK")
            }

        @JvmStatic
        val mainStackAction: NavigationStack
            get() {
                // The tag is resolved again on each access, so a changed setting takes effect on
                // the next read.
                val stackAction: NavigationAction? = NavigationActionProvider.getActionByTag(mainStackTag)
                // The main stack must resolve to a NavigationStack. A missing or other action
                // throws.
                if (stackAction is NavigationStack) {
                    return stackAction
                }
                throw IllegalStateException("Configured main stack $mainStackTag ist not available")
            }
    }
}
