package talnolor

class FocusPropertiesAction(
    private val action: ConnectionRepository
) : Function1<FocusPropertiesBuilder, Unit> {
    override fun invoke(focusProperties: FocusPropertiesBuilder) {
        // Focusing triggers a refresh of the given repository.
        focusProperties.setFocusAction(RepositoryRefresher(action))
    }
}
