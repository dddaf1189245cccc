package talnolor

/** Tells the connection details' view model that its screen has been captured. */
class ScreenCapturedHandler(private val fragment: ConnectionDetailsFragment) : () -> kotlin.Unit {
    override fun invoke() {
        fragment.connectionViewModel.onScreenCaptured()
    }
}
