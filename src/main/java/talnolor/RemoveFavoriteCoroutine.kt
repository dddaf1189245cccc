/*
 * Suspends while the view model's repository removes the captured favorite.
 */
package talnolor

class RemoveFavoriteCoroutine(val viewModel: FavoriteListViewModel, val favorite: Favorite) {
    suspend fun run() {
        this.viewModel.favoriteRepository.removeFavorite(this.favorite)
    }
}
