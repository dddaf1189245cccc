/*
 * Turns a selected option index into its OptionGroup3 item and hands that item to the caller's
 * view model through themeLabel.
 */
package talnolor

public class OptionSelectionHandler(
    private val theCaller: SettingsFragment,
    private val options: OptionGroup3<Tracker.Event>
    ) : Function1<Int, Unit> {

        override fun invoke(index: Int) {
            val optionItem: OptionGroup3.OptionItem<Tracker.Event> = options.items[index]
            theCaller.viewModel.themeLabel(optionItem)
        }
}
