/*
 * Launches the repository rename in viewModelScope, so the caller returns without waiting.
 */
package talnolor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun FavoriteListViewModel.renameFavorite(favorite: Favorite) {
        viewModelScope.launch {
            favoriteRepository.rename(favorite)
        }
    }
