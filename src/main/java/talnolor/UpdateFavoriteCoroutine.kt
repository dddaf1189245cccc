package talnolor

/**
 * Suspend body of `ProductViewModel.updateFavorite`: hands the currently held value
 * over to the favorite repository.
 */
class UpdateFavoriteCoroutine(
    @JvmField val viewModel: ProductViewModel,
    @JvmField val favoriteInfo: FavoriteInfo,
    @JvmField val favoriteOptions: FavoriteOptions,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; the call runs in whatever scope invoked it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = this.viewModel
        // The value is read once, so a later change to the flow does not affect this update. A
        // null value means nothing is written.
        val value = viewModel.favoriteEditableFlow.value
        if (value != null) {
            viewModel.favoriteRepository.updateFavorite(value, favoriteInfo, favoriteOptions)
        }
    }
}
