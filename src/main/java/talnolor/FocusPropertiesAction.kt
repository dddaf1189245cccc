/*
 * Sets the builder's focus action to a refresher that wraps the held scope holder.
 */
package talnolor

class FocusPropertiesAction(
    private val action: ScopeHolder
) : Function1<FocusPropertiesBuilder, Unit> {
    override fun invoke(focusProperties: FocusPropertiesBuilder) {
        // Focusing releases the given scope.
        focusProperties.setFocusAction(RepositoryRefresher(action))
    }
}
