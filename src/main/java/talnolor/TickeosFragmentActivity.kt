/*
 * Abstract base activity that keeps the base context's configuration except for uiMode. In
 * onCreate it installs a chained crash handler, initializes LibraryInternal and picks one of four
 * layouts from whether the manager (drawer) and the dispatcher (tab bar) exist. The drawer branch
 * fills the navigation container and may create an ActionBarDrawerToggle, which later callbacks
 * reach only through null-safe calls. After that it builds the fragment router and layout handler
 * on one container, installs maintenance cookies as the default CookieHandler and sets the
 * status-bar background; onPause flushes the cookie store.
 */
package talnolor

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.FrameLayout

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.drawerlayout.widget.DrawerLayout

import de.talnolor.ticketing.EosDrawerToggleProvider
import de.talnolor.ticketing.EosMenuProvider
import de.talnolor.app.menu.DrawerMenuDelegate
import de.tickeos.mobile.android.R

import java.net.CookieHandler
import java.util.ArrayList

/**
 * Activity for Tickeos
 */
public abstract class TickeosFragmentActivity : BaseActivity() {

    /** The router that shows this activity's fragments (TickeosActivity.getNavigator makes it when missing). */
    public var fragmentManagerHandler: FragmentRouter? = null
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    public lateinit var layoutHandler: LayoutHandler

    /**
     * Stays null without a drawer or when the provider is not an EosDrawerToggleProvider; every
     * use is null-safe, so those cases skip the toggle.
     */
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null

    /** Read by the drawer's back callbacks (DrawerBackCallback, StopFlagSetter). */
    lateinit var drawerLayout: DrawerLayout

    /**
     * Only the requested uiMode survives: the incoming configuration is overwritten with the base
     * context's current one, then gets its saved uiMode back. For example, a request carrying
     * night mode and another locale ends up with the base locale but night mode.
     */
    final override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Called after super so baseContext exists when its configuration is copied; the fresh
        // Configuration contributes only its uiMode.
        applyOverrideConfiguration(Configuration())
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Syncing after state restore makes the drawer indicator match whether the drawer came
        // back open or closed.
        actionBarDrawerToggle?.syncState()
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        actionBarDrawerToggle?.onConfigurationChanged(newConfig)
    }

    @Suppress("NAME_SHADOWING")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window lays content out behind the system bars instead
        // of inside them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        // The type check installs the chain once per process, so a recreated activity does not
        // wrap one ChainedExceptionHandler in another; the earlier default is kept as prevHandler.
        if (Thread.getDefaultUncaughtExceptionHandler() !is ChainedExceptionHandler) {
            val crashHandler = ChainedExceptionHandler()
            crashHandler.handlers = ArrayList<Thread.UncaughtExceptionHandler>()
            crashHandler.prevHandler = Thread.getDefaultUncaughtExceptionHandler()
            val contextListener = CrashHandler()
            contextListener.context = applicationContext
            crashHandler.handlers.add(contextListener)
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
        LibraryInternal.initialize(applicationContext)

        InitGuard.checkInitialized()
        val sessionManager = LibraryInternal.manager
        InitGuard.checkInitialized()
        val dispatcher = LibraryInternal.dispatcher

        // Both present gives drawer plus tab bar, only the dispatcher gives the tab bar, only the
        // manager gives the drawer, and neither gives the plain layout. Only the tab-bar variants
        // pass tabViewStub.
        if (dispatcher != null && sessionManager != null) {
            setContentView(R.layout.eos_ms_tickeos_activity_drawer_and_tabbar)
            applyInsetsListener(
                this,
                R.id.tickeos_drawer_layout,
                R.id.tickeos_activity_root,
                R.id.toolbar_container,
                R.id.tabViewStub
            )
        } else if (dispatcher != null) {
            setContentView(R.layout.eos_ms_tickeos_activity_tabbar)
            applyInsetsListener(
                this,
                R.id.tablayout,
                R.id.tickeos_activity_root,
                R.id.toolbar_container,
                R.id.tabViewStub
            )
        } else if (sessionManager != null) {
            setContentView(R.layout.eos_ms_tickeos_activity_drawer)
            applyInsetsListener(
                this,
                R.id.tickeos_drawer_layout,
                R.id.tickeos_activity_root,
                R.id.toolbar_container,
                null
            )
        } else {
            setContentView(R.layout.eos_ms_tickeos_activity)
            applyInsetsListener(
                this,
                R.id.tickeos_activity_root,
                R.id.tickeos_activity_root,
                R.id.toolbar_container,
                null
            )
        }

        findViewById<Toolbar?>(R.id.toolbar)?.let { toolbar ->
            setSupportActionBar(toolbar)
        }


        // The manager acts as the drawer switch; drawerLayout is assigned only here, so reading it
        // in an activity without a manager throws.
        if (sessionManager != null) {
            var activity = this
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            drawerLayout = findViewById(R.id.tickeos_drawer_layout)
            drawerLayout.setScrimColor(
                EosViewUtils.getThemeColor2(
                    R.attr.eos_ms_tickeos_drawer_scrim_color,
                    this
                )
            )

            val container: ViewGroup = findViewById(R.id.tickeos_navigation_container)
            // Provides the drawer's menu view and width, with the drawer layout passed in through
            // DrawerMenuDelegate.
            val menuProvider = MenuProviderBase.createNavigationMenuProvider2(
                this,
                "drawer"
            )

            val navigationMenu = menuProvider.getNavigationMenu(
                activity,
                DrawerMenuDelegate(drawerLayout)
            )

            val width = menuProvider.getDrawerWidth(activity)

            navigationMenu.layoutParams = ViewGroup.LayoutParams(
                width,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            (menuProvider as? EosMenuProvider)?.setFixedTag(sessionManager.type)
            container.addView(navigationMenu)

            val drawer = drawerLayout
            // The toggle comes from a second provider built with the same "drawer" argument; if
            // that provider is not an EosDrawerToggleProvider, actionBarDrawerToggle stays null.
            val provider = MenuProviderBase.createNavigationMenuProvider2(
                this,
                "drawer"
            )
            val tickeosDrawerProvider = provider as? EosDrawerToggleProvider

            actionBarDrawerToggle = tickeosDrawerProvider?.getActionBarDrawerToggle(
                activity,
                drawer
            )
            actionBarDrawerToggle?.let {
                drawerLayout.addDrawerListener(it)
            }

            // Added in every drawer setup, with or without a toggle, so the back callbacks receive
            // drawer events.
            drawerLayout.addDrawerListener(DrawerBackCallback(this, StopFlagSetter(this)))
        }

        if (dispatcher != null) {
            Log.i("TickeosFragmentActivity", "addTabBarLayout()")
            val tabView = findViewById<ViewGroup?>(R.id.tabViewStub)
            // A missing stub or a null menu view is only logged, so the activity still starts
            // without a tab bar.
            if (tabView != null) {
                val menuProvider =
                    MenuProviderBase.createNavigationMenuProvider2(this, "bottom")

                // The bottom menu gets no delegate; its fixed tag comes from the dispatcher's type
                // only when the provider is an EosMenuProvider.
                val tabBarLayout = menuProvider.getNavigationMenu(this, null).also {
                    (menuProvider as? EosMenuProvider)?.setFixedTag(dispatcher.type)
                }
                if (tabBarLayout == null) {
                    ChunkedLogger.log(
                        "TickeosFragmentActivity", "ERROR " +
                                "tabBarHandler.getTabBarLayout(this, tabView) == null"
                    )
                } else {
                    tabView.addView(tabBarLayout)
                }
            } else {
                ChunkedLogger.log(
                    "TickeosFragmentActivity",
                    "ERROR tabViewStub == $tabView or ERROR tabBarHandler == $dispatcher"
                )
            }
        }
        // Router and layout handler share tickeos_fragment_container, the same id whichever of the
        // four layouts was set.
        fragmentManagerHandler = FragmentRouter(
            this.supportFragmentManager,
            R.id.tickeos_fragment_container
        )
        layoutHandler = LayoutHandler(
            this,
            findViewById<FrameLayout>(R.id.tickeos_fragment_container)
        )


        // Set-up the CookieManager to use the MaintenanceCookies
        CookieSyncManager.createInstance(applicationContext)
        CookieManager.getInstance().setAcceptCookie(true)

        val maintenanceCookies = MaintenanceCookies.getInstance().apply {
            applicationContext.let {
                val name = PreferenceStore.getString2(
                    it,
                    CustomerLanguageKey.MAINTENANCE_COOKIE_NAME,
                    ""
                )
                val value = PreferenceStore.getString2(
                    it,
                    CustomerLanguageKey.MAINTENANCE_COOKIE_VALUE,
                    ""
                )
                // A cookie pair needs both preferences non-empty, otherwise the previous cookie is
                // cleared; enabled becomes true either way. For example, a stored name with an
                // empty value leaves cookie null.
                if (name != "" && value != "") {
                    cookie = Pair(name, value)
                } else {
                    cookie = null
                }
            }
            enabled = true
        }

        // setDefault is process-wide, so every connection that consults the default CookieHandler
        // uses this one after onCreate.
        CookieHandler.setDefault(CookieHandlerFactory.create(maintenanceCookies))


        window.apply {


            // The night bits of uiMode choose the backend's dark or light status-bar file name,
            // which is resolved to a drawable id by name and loaded with the current theme. For
            // example, UI_MODE_NIGHT_YES selects getStatusBarFileDark().
            var backgroundDrawable = if (
                (resources.configuration.uiMode
                        and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            ) {
                ResourceUtils.getIdentifier(
                    resources,
                    AppConfig.getCurrentBackend().getStatusBarFileDark(),
                    "drawable"
                )
            } else {
                ResourceUtils.getIdentifier(
                    resources,
                    AppConfig.getCurrentBackend().getStatusBarFile(),
                    "drawable"
                )
            }.let {
                resources.getDrawable(it, theme)
            }

            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setBackgroundDrawable(backgroundDrawable)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        @Suppress("UNUSED_VARIABLE")
        val sessionListeners = LibraryInternal.userListeners

        /* Pass the event to ActionBarDrawerToggle, if it returns
        true, then it has handled the app icon touch event */
        return actionBarDrawerToggle?.onOptionsItemSelected(item)?.let {
            // Only a true result returns here; false becomes null below, and a missing toggle is
            // already null, so both fall through the elvis to super.
            if (it) {
                return true
            }
            null
        } ?: super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The handler is rebuilt from MaintenanceCookies.getInstance(), and its store is flushed
        // before super.onPause runs.
        CookieHandlerFactory.create(MaintenanceCookies.getInstance()).store.flush()
        super.onPause()
    }
}
