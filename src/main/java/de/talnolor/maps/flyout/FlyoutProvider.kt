package de.talnolor.maps.flyout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import de.talnolor.tracking.Webbug
import talnolor.FlyoutDisplayMode
import java.util.Locale

/**
 * Base class for content shown in the flyout. It has its own lifecycle, which follows the owner
 * passed to attach.
 */
abstract class FlyoutProvider(val context: Context) : LifecycleOwner, LifecycleEventObserver {

    /** The flyout this provider is attached to, null before [attach]. */
    @JvmField
    var flyout: Flyout? = null

    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Mode for this flyout provider
     */
    abstract val displayMode: FlyoutDisplayMode

    /**
     * Flag to prevent the flyout being opened.
     */
    open val isExpandable: Boolean = true

    /**
     * Default expanded height of flyout.
     */
    private val defaultHeight : Flyout.ExpandHeight.Relative = Flyout.ExpandHeight.DEFAULT

    /**
     * Flag to set, whether the flyout can go into peek mode
     */
    open val isDraggableWhenCollapsed : Boolean = true

    /**
     * Flag to set, whether the flyout can be dragged
     */
    open val isDraggable : Boolean = true

    /**
     * Max expand height [Flyout.ExpandHeight] for the [FlyoutProvider]
     */
    open val maxExpandHeight : Flyout.ExpandHeight get() = defaultHeight

    /**
     * @return true if this [FlyoutProvider] should show a header at all.
     */
    open val isHeaderVisible: Boolean = true

    /**
     * Actual Factory of the view to display.
     */
    abstract fun createView(container: ViewGroup): View?

    abstract val fragment: Fragment?

    /**
     * @return header view or null
     */
    abstract val headerView: View?

    /**
     * @return footer view or null
     */
    abstract val footerView: View?

    /**
     * @return true if the header is enabled.
     */
    abstract val isHeaderEnabled: Boolean

    /**
     * Whether only the header drags the flyout, so that the expandable view scrolls on its own.
     */
    open val isHeaderDragOnly: Boolean = false

    /**
     * The flyout type the tracking reports.
     */
    open val trackingFlyoutType: String get() = displayMode.name

    /**
     * Views this provider lays over the map while it is shown; the flyout adds them to [container].
     */
    open fun provideOverlays(container: ViewGroup): List<View> = emptyList()

    /**
     * Called every [Flyout.AUTO_HIDE_DELAY_MS] while the flyout shows this provider.
     */
    open fun onTimeout() {}

    /**
     * The display mode name in lowercase, using the default locale.
     */
    open val stateName: String get() = displayMode.name.lowercase(Locale.getDefault())

    /**
     * Records the flyout and pushes the height and drag constraints before observing the owner.
     * Observing can immediately replay lifecycle events into this provider.
     */
    fun attach(flyout: Flyout, owner: LifecycleOwner) {
        this.flyout = flyout

        flyout.setMaxExpandHeightConstraint(maxExpandHeight)
        flyout.setDraggable(isDraggable)

        owner.lifecycle.addObserver(this)

        onFlyoutAdded(owner)
    }

    /**
     * Dismisses the flyout for this provider, if it is attached to any and if this is active.
     */
    fun dismiss() {
        // Does nothing when the provider is not attached or another provider is active.
        flyout?.let {
            if (it.activeProvider == this) {
                it.close(false)
            }
        }
    }

    open fun onFlyoutAdded(owner: LifecycleOwner) {}

    open fun onShown() {}

    /**
     * Callback that informs that the flyout was technically removed.
     */
    open fun onClosed(resetFooter: Boolean, resetHeader: Boolean) {
        Webbug.trackEvent("mapflyout-closed")
    }

    /**
     * Called when the flyout collapses again.
     */
    open fun trackCollapsed() {
        Webbug.trackEvent("mapflyout-collapsed")
    }

    /**
     * Called when the flyout expands.
     */
    open fun trackExpanded() {
        Webbug.trackEvent("mapflyout-expanded")
    }

    /**
     * Each owner event moves this provider's lifecycle to the matching state. On destroy it also
     * stops observing the source, so a later attach to a new owner starts cleanly.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
        }
        lifecycleRegistry.currentState = event.targetState
    }
}
