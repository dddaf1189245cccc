package talnolor

/**
 * Updates the back indicator and the set of existing stacks whenever the fragment back stack
 * changes, then notifies the navigation listeners.
 */
internal class FilterBackStackListener(
    private val view: ListenerOwner,
    private val state: FragmentState
) : androidx.fragment.app.FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        val fs = state.fragmentManager
        // Back is shown only when the back stack holds one entry and the current stack is not the
        // main stack.
        view.setBackVisible(fs.backStackEntryCount == 1 && (state.state.getCurrentStack() != state.state.getMainStack()))

        if (state.state.getCurrentStack() == state.state.getMainStack()) {
            val main = state.state.getMainStack()

            if (main != null) {
                // An empty back stack takes the main stack out of the existing set, any other count
                // adds it back.
                if (state.fragmentManager.backStackEntryCount == 0) {
                    state.state.getExistingStacks().remove(main)
                } else state.state.getExistingStacks().add(main)
            }
        }

        // Listeners run after the stack set is updated.
        state.navigationListeners.forEach { it.execute() }
    }
}
