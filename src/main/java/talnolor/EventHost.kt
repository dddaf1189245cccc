package talnolor

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import de.talnolor.app.menu.actions.SimpleMenuAction
import de.talnolor.tooltip.TooltipManager
import java.util.Vector

/**
 * A screen of the main activity, shown and stacked by its ViewNavigation. A screen with menu
 * actions puts them into the activity's options menu while it is shown; it says whether the
 * activity's toolbar, bottom navigation and drawer go with it.
 */
abstract class EventHost : Fragment() {

    /** Set before the screen is created; the activity then adds its own actions beside the screen's. */
    var hasMenuActions: Boolean = false

    val menuActions = Vector<MenuAction>()

    /** While an action is set, back runs it instead of leaving the screen. */
    val backCallback = BackCallback()

    private var screenTitleResId = 0

    /** Set by a screen once it has read its arguments and is ready to show its content. */
    var initialized = false

    /** Set by a screen that asks to be kept, with its state, while other screens are shown. */
    var keepAlive = false

    /** The job the screen hands on for launching it again (such as a refresh); null for none. */
    var launchTask: Task? = null

    /** A title given as text (such as a web page's); it wins over a title resource. */
    var screenTitle: CharSequence? = null

    /** Asks for runtime permissions; the answer goes to [onPermissionsResult]. */
    val permissionsRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionsResult(it) }

    /** Made on first use by the activity, where it is a TooltipFactory. */
    private var tooltips: TooltipManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(hasMenuActions)
    }

    override fun onStart() {
        super.onStart()
        // A screen shows no subtitle unless it sets one as its view starts (as the station table does); a screen
        // inside another (such as a tab) leaves the toolbar to that one.
        if (parentFragment == null) {
            view?.let { ToolbarUtils.setSubtitle(it, null) }
        }
    }

    override fun onResume() {
        super.onResume()
        showTitle()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        for (action in menuActions) {
            action.addToMenu(menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        MenuAction.runSelectedAction(menuActions, item) || super.onOptionsItemSelected(item)

    /** Adds the action once; a shown screen rebuilds the activity's menu with it. */
    fun addMenuAction(action: MenuAction): MenuAction {
        if (!menuActions.contains(action)) {
            menuActions.add(action)
        }
        activity?.invalidateOptionsMenu()
        return action
    }

    /** The action runs task; its title resource is its id. */
    fun addMenuAction(titleResId: Int, iconResId: Int, priority: Int, task: Runnable): MenuAction =
        addMenuAction(
            SimpleMenuAction(titleResId, task)
                .setTitleResId(titleResId)
                .setIconResId(iconResId)
                .setPriority(priority)
        )

    /** The activity's title while this screen is shown. */
    fun setScreenTitle(titleResId: Int) {
        screenTitleResId = titleResId
        if (isResumed) {
            showTitle()
        }
    }

    /**
     * Shows the screen's title on the activity. The activity's drawer keeps it and shows it again as it marks the
     * screen's stack after each change of screen; a screen without a title then shows its stack's.
     */
    private fun showTitle() {
        if (parentFragment != null) {
            return
        }
        val title = screenTitle ?: if (screenTitleResId != 0) getText(screenTitleResId) else null
        (activity as? MainActivityBase)?.drawerManager?.title = title?.toString()
        if (title != null) {
            requireActivity().title = title
        }
    }

    /** The screen's tooltips, from the activity's TooltipFactory; null where it makes none. */
    fun getTooltipManager(): TooltipManager? {
        if (tooltips == null) {
            val host = activity
            if (host is TooltipFactory) {
                tooltips = host.createTooltip(host.window)
            }
        }
        return tooltips
    }

    /** The answer to [permissionsRequest], permission by permission. */
    open fun onPermissionsResult(result: Map<String, Boolean>) {}

    /** Whether back stays within the screen (such as a web page's history). */
    open fun canGoBack(): Boolean = false

    open fun hidesToolbar(): Boolean = false

    open fun showsBottomNavigation(): Boolean = true

    open fun disablesDrawer(): Boolean = false

    /** What back does on a screen that handles back itself. */
    fun interface BackAction {
        fun onBack()
    }

    /** A job that a screen hands on, reporting whether it was done at once. */
    fun interface Task {
        fun run(): Boolean
    }

    class BackCallback : OnBackPressedCallback(false) {
        var action: BackAction? = null

        fun update() {
            isEnabled = action != null
        }

        override fun handleOnBackPressed() {
            action?.onBack()
        }
    }
}
