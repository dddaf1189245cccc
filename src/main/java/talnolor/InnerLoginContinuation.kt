/*
 * Runs the login callback, then notifies login listeners on the main dispatcher once it returns.
 */
package talnolor

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

public suspend fun MobileShopSession.innerLogin() {
    coroutineScope {
        loginHelper.get().execLoginCB()

        withContext(dispatchers.main()) {
            notifyLogin()
        }
    }
}
