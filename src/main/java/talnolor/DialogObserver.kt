package talnolor

/**
 * A [ChangeObserver] that sets the value of [SettingsFragment.settingsState] inside [viewModel].
 */
class DialogObserver(val viewModel: SettingsFragment) : ChangeObserver<DialogState> {
    override fun onChanged(dialog: DialogState) {
        // Each observed dialog state replaces the current settings state.
        viewModel.settingsState.value = dialog
    }
}
