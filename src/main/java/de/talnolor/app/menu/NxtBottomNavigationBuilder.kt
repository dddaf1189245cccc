/*
 * Builds the app's bottom navigation bar as a Compose view whose entries come from the
 * bottom-navigation items of NavigationMenuBuilder. The selected item lives in a Compose state
 * that both entry clicks and updateSelectedItem write, so the bar recomposes on every change,
 * while a non-null fixedTag overrides it. getNavigationMenu must run before getContentView,
 * because it is the only place the view is stored. The Parcelable members write nothing to the
 * parcel.
 */
package de.talnolor.app.menu

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NavigationMenuBuilder.ActionBuilder
import de.talnolor.utils.ViewUtils
import talnolor.NxtBottomMenuEntry
import talnolor.NavigationBar

/**
 * Used to display the main navigation menu at the bottom of the screen.
 */
class NxtBottomNavigationBuilder : TalnolorMenuProvider() {

    /**
     * This lateinit field throws UninitializedPropertyAccessException if it is read before
     * getNavigationMenu has assigned it, as in an early getContentView call.
     */
    private lateinit var navigationBar: View

    /**
     * Held as Compose state so that writing a tag recomposes the bar; null marks no item as
     * selected.
     */
    private val currentTag = mutableStateOf<String?>(null)

    override fun getContentView(): View {
        return navigationBar
    }

    /**
     * Both overloads report a width of 0.
     */
    override fun getDrawerWidth(activity: Activity): Int {
        return 0
    }

    @Deprecated("Deprecated in Java")
    override fun getDrawerWidth(context: Context): Int {
        return 0
    }

    override fun getNavigationMenu(activity: Activity?, delegate: MenuActionDelegate?): View {
        // A null activity returns here, before the delegate and navigationBar are set.
        activity ?: return View(activity)

        // Clicks reuse this handler; getEntries builds a new one only while it is still null.
        navigationDelegate = MainNavigationHandler(activity)

        return ComposeView(activity).apply {
            // The composition is disposed when the lifecycle of the view tree it is attached to is
            // destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // A fixed tag wins over the current tag for the selected item; labels are shown
                // unless the config turns them off.
                NavigationBar(
                    items = getEntries(activity),
                    selectedItemTag = fixedTag ?: currentTag.value,
                    showLabels = MainConfig.instance.getBoolean("BOTTOM_NAVIGATION_SHOW_LABELS", true)
                )
            }

            elevation = 10f
            outlineProvider = ViewOutlineProvider.BOUNDS

            addOnAttachStateChangeListener(TagObserver())

            navigationBar = this
        }
    }

    /**
     * Keeps only ActionBuilder items. Each click first stores the tag, so the bar marks the new
     * item, then navigates to that tag.
     */
    fun getEntries(context: Context): List<NxtBottomMenuEntry> {
        return NavigationMenuBuilder()
            .apply { bottomNavigation() }
            .getItems()
            .filterIsInstance<ActionBuilder>()
            .map { builder ->
                NxtBottomMenuEntry(
                    iconRes = builder.icon,
                    iconResInactive = builder.iconInactive,
                    label = context.getString(builder.requireTitle()),
                    onClick = {
                        currentTag.value = builder.tag
                        (navigationDelegate ?: MainNavigationHandler(ViewUtils.findActivity(context)))
                            .performNavigation(context, builder.tag)
                    },
                    nxtTag = builder.tag
                )
            }
    }

    override fun updateSelectedItem(selectedItemId: String?) {
        currentTag.value = selectedItemId
    }

    override fun prepareMenu(activity: Context?) {
        // noop
    }

    override fun applyPendingChanges() {
        // noop
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        // ignored
    }

    companion object CREATOR : Parcelable.Creator<NxtBottomNavigationBuilder> {
        override fun createFromParcel(parcel: Parcel): Nothing? {
            return null
        }

        override fun newArray(size: Int): Array<NxtBottomNavigationBuilder?> {
            return arrayOfNulls(size)
        }
    }
}
