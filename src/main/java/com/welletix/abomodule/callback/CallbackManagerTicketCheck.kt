/*
 * Process-wide CallbackManager for ticket checks, passing an array of TicketHuelle on success and
 * a TicketCheckError on failure; all callers share one pending callback.
 */
package com.welletix.abomodule.callback

import com.welletix.abomodule.model.TicketCheckError
import com.welletix.abomodule.model.TicketHuelle

object CallbackManagerTicketCheck {
    var callbackManager: CallbackManager<Array<TicketHuelle?>?, TicketCheckError?, Unit?> =
        CallbackManager()

    fun callbackManagerTicketCheck(): CallbackManager<Array<TicketHuelle?>?, TicketCheckError?, Unit?> {
        return callbackManager
    }
}
