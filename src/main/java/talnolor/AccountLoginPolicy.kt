package talnolor

/**
 * Shown only for TCONNECT and AUTHORIZATION; it never matches a backend.
 */
class AccountLoginPolicy: ItemSelectionModel() {


    override fun matches(backend: SelectableItem) : Boolean = false

    override fun performAction(fragment: ItemData) {
        // requireContext throws when the fragment has no context.
        val context = fragment.requireContext()
    }

    override fun isVisibleFor(optionState: OptionContext?) = (optionState == OptionContext.TCONNECT || optionState == OptionContext.AUTHORIZATION)
}
