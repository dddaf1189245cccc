/*
 * Click callback that opens the connection details screen for the connection held by config,
 * navigating from the given overview screen with request code 7.
 */
package talnolor

class FragmentLauncher(private val fragment: CommuterOverviewScreen, private val config: ConnectionUiModel): (Connection) -> Unit {
    override fun invoke(connection: Connection) {
        ViaRequestNavigator
            .navigatorFor(fragment)
            .navigate(
                ConnectionDetailsFragment.Factory
                    .create(fragment.requireActivity(), config.connection),
                requestCode = 7
            )
    }
}
