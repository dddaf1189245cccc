/*
 * Calling this unregisters the captured item from the captured presenter.
 */
package talnolor

class DismissAction(
    private val presenter: Lifecycle,
    private val item: ViewDisposer
) : () -> Unit {
    override fun invoke() {
        presenter.unregister(item)
    }
}
