package talnolor

import androidx.activity.OnBackPressedCallback

/**
 * Enables the back callback and updates the set of existing stacks whenever the fragment back stack
 * changes, then notifies the navigation listeners.
 */
internal class FilterBackStackListener(
    private val view: OnBackPressedCallback,
    private val state: BackstackScreenNavigation
) : androidx.fragment.app.FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        val fs = state.fragmentManager
        // Back is shown only when the back stack holds one entry and the current stack is not the
        // main stack.
        view.isEnabled = fs.backStackEntryCount == 1 && (state.state.currentStack != state.state.mainStack)

        if (state.state.currentStack == state.state.mainStack) {
            val main = state.state.mainStack

            if (main != null) {
                // An empty back stack takes the main stack out of the existing set, any other count
                // adds it back.
                if (state.fragmentManager.backStackEntryCount == 0) {
                    state.state.existingStacks.remove(main)
                } else state.state.existingStacks.add(main)
            }
        }

        // Listeners run after the stack set is updated.
        state.navigationListeners.forEach { it.execute() }
    }
}
