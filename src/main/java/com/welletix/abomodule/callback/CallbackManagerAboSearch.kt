/*
 * Process-wide CallbackManager for search, passing a TicketHuelle on success and an AboSearchError
 * on failure; all callers share one pending callback.
 */
package com.welletix.abomodule.callback

import com.welletix.abomodule.model.AboSearchError
import com.welletix.abomodule.model.TicketHuelle

object CallbackManagerAboSearch {
    var callbackManager: CallbackManager<TicketHuelle?, AboSearchError?, Unit?> =
        CallbackManager()

    fun callbackManagerSearchAbo(): CallbackManager<TicketHuelle?, AboSearchError?, Unit?> {
        return callbackManager
    }
}
