/*
 * Offers observers a MobileShopSession's authTypeFlow and a state flow of one-shot Success or
 * Failure results that starts out holding OneShotEvent().
 */
package talnolor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ShopSessionViewModel2(private val mobileShopSession: MobileShopSession) : ViewModel() {
    sealed class Result {
        data object Success : Result()
        data class Failure(val throwable: Throwable?) : Result()
    }

    private val _uiState: MutableStateFlow<OneShotEvent<Result>> = MutableStateFlow(OneShotEvent())
    val uiState: MutableStateFlow<OneShotEvent<Result>> = _uiState
    val sessionState = mobileShopSession.authTypeFlow
}
