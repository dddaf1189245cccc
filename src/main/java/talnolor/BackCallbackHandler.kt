package talnolor

class BackCallbackHandler(private val host: WebBaseFragment) : Function1<BaseCallback, Unit> {
    override fun invoke(callback: BaseCallback) {
        // The callback argument is ignored; every invocation forwards to the host's back handling.
        host.handleBackPressed()
    }
}
