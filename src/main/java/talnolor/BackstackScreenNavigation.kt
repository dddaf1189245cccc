/*
 * Keeps several named navigation stacks on one FragmentManager and shows only one in the container
 * at a time: switching stacks saves the old back stack under its tag, then restores or populates
 * the new one. BackstackState records the current stack, the main stack, which stacks have back
 * stack entries and whether the main stack's first screen was added. That state survives
 * recreation through the saved state registry as a JSON parcel. The main stack's first screen is
 * committed without a back stack entry, so popping never removes it and getStackCount adds it
 * back.
 */
@file:UseSerializers(NavigationStackSerializer::class)

package talnolor

import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import de.talnolor.utils.JsonParcel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

class BackstackScreenNavigation(
    private val activity: FragmentActivity,
    private val containerId: Int,
    private val showStackInterceptors: ArrayList<ShowStackInterceptor>,
    val navigationListeners: List<Action>
) : ViewNavigation {
    val fragmentManager = activity.supportFragmentManager
    val state: BackstackState

    init {
        // The state is restored before the provider is registered under the same key; the provider
        // reads the live state object each time state is saved.
        state = activity.savedStateRegistry.consumeRestoredStateForKey("de.talnolor.state.SCREEN_NAV")
            ?.let { BundleCompat.getParcelable(it, "state", JsonParcel::class.java) }
            ?.unwrap(BackstackState.serializer())
            ?: BackstackState()

        activity.savedStateRegistry.registerSavedStateProvider("de.talnolor.state.SCREEN_NAV") {
            bundleOf("state" to JsonParcel(JsonParcel.Payload.FromSerializableX(state, BackstackState.serializer())))
        }
        val backCallback = activity.onBackPressedDispatcher.addCallback(
            activity,
            fragmentManager.backStackEntryCount == 1 && state.currentStack != state.mainStack
        ) {
            navigateBack()
        }
        fragmentManager.addOnBackStackChangedListener(FilterBackStackListener(backCallback, this))
    }

    override fun navigateBack() {
        popTo(1)
    }

    override fun getStackCount(): Int {
        // Example: the main stack with its first screen and 2 pushed screens gives 2 + 1 = 3,
        // while a secondary stack counts only its entries.
        return fragmentManager.backStackEntryCount + if (state.currentStack == state.mainStack && state.initialScreenAdded) 1 else 0
    }

    override fun getCurrentStack(): NavigationStack? {
        return state.currentStack
    }

    override fun popTo(to: Int) {
        // Runs queued commits first so that backStackEntryCount includes them.
        fragmentManager.executePendingTransactions()
        // Popping this far would empty a secondary stack, so the main stack is shown instead; with
        // no main stack nothing happens.
        if (state.currentStack != state.mainStack && fragmentManager.backStackEntryCount <= to) {
            pushStack(state.mainStack ?: return)
        } else {
            if (fragmentManager.backStackEntryCount == to) {
                // Removing every entry of the stack also drops it from existingStacks, so the next
                // showStack populates it again instead of restoring an empty stack.
                state.currentStack?.let { state.existingStacks.remove(it) }
            }
            repeat(to) {
                fragmentManager.popBackStack(null, 0)
            }
        }
    }

    override fun popCurrentStack() {
        val stack = state.currentStack ?: return
        if (stack == state.mainStack) {
            // Popping inclusively back to the tagged first entry leaves only the main stack's
            // first screen, which has no entry.
            fragmentManager.popBackStack(
                stack.tag,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            state.existingStacks.remove(stack)
        } else {
            // Flag 0 keeps the tagged root entry, so a secondary stack is reset to its first
            // screen.
            fragmentManager.popBackStack(stack.tag, 0)
        }
    }

    override fun showStack(stack: NavigationStack, force: Boolean) {
        // Any interceptor returning true cancels the switch unless force is set.
        if (!force && showStackInterceptors.any { it.intercept() }) return
        if (state.mainStack == null) state.mainStack = stack

        val currentStack = state.currentStack
        if (stack == currentStack) {
            // Selecting the stack that is already shown resets it to its root.
            popCurrentStack()
            return
        }
        currentStack?.let {
            fragmentManager.saveBackStack(it.tag)
        }
        // Set before populate so that screens shown during population resolve to this stack and do
        // not push it again.
        state.currentStack = stack

        if (state.existingStacks.contains(stack)) {
            fragmentManager.restoreBackStack(stack.tag)
        } else {
            // The main stack's first screen lives outside the back stack, so it is not populated
            // again once added.
            if (stack != state.mainStack || !state.initialScreenAdded) {
                stack.populate(activity, this)
            }
        }
    }

    override fun pushStack(stack: NavigationStack) {
        showStack(stack, false)
    }

    override fun getCurrentScreen(): EventHost? {
        // Returns null if the container is empty or holds a fragment that is not an EventHost.
        return fragmentManager.findFragmentById(containerId) as? EventHost
    }

    override fun notifyNavigationListeners() {
        for (navigationListener in navigationListeners) {
            navigationListener.execute()
        }
    }

    override fun isClosed(): Boolean {
        // Once state is saved, further commits on this manager are not allowed.
        return fragmentManager.isStateSaved
    }

    override fun showScreenWithStack(eventHost: EventHost, stack: NavigationStack?, flags: Int) {
        val targetStack = stack ?: state.currentStack
        ?: throw IllegalStateException("showView before stack is set")
        if (targetStack != state.currentStack) {
            pushStack(targetStack)
        }

        // flag 12 clears the target stack before the screen is shown
        if (flags == 12) {
            // Removing the stack's entries and forgetting it makes the next entry tagged again; on
            // the main stack the next screen becomes the new first screen.
            fragmentManager.popBackStack(targetStack.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            state.existingStacks.remove(targetStack)
            if (targetStack == state.mainStack) state.initialScreenAdded = false
        }

        fragmentManager.beginTransaction().apply {
            if (!state.initialScreenAdded && targetStack == state.mainStack) {
                // No back stack change is reported for it, so the listeners are told on commit.
                setReorderingAllowed(false)
                runOnCommit { notifyNavigationListeners() }
                state.initialScreenAdded = true
            } else {
                setReorderingAllowed(true)
                // Only a stack's first entry gets its tag as the name, so popBackStack,
                // saveBackStack and restoreBackStack by tag act on the whole stack.
                addToBackStack(
                    if (!state.existingStacks.contains(
                            targetStack
                        )
                    ) targetStack.tag else null
                )
                state.existingStacks.add(targetStack)
            }

            replace(containerId, eventHost, null)
            commit()
        }
    }

    override fun showScreen(eventHost: EventHost, flags: Int) {
        showScreenWithStack(eventHost, null, flags)
    }

    /**
     * Stacks are matched by equality here and in existingStacks; NavigationStack values are
     * written with the file-level NavigationStackSerializer.
     */
    @Serializable
    @SerialName("de.talnolor.app.screennavigation.BackstackScreenNavigation.SaveableState")
    class BackstackState(
        var currentStack: NavigationStack? = null,
        var mainStack: NavigationStack? = null,
        var initialScreenAdded: Boolean = false,
        val existingStacks: MutableSet<NavigationStack> = mutableSetOf()
    )
}
