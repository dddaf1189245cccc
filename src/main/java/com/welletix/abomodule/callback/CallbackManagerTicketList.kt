/*
 * Process-wide CallbackManager for ticket lists, passing an array of TicketHuelle on success and a
 * TicketListError on failure; all callers share one pending callback.
 */
package com.welletix.abomodule.callback

import com.welletix.abomodule.model.TicketHuelle
import com.welletix.abomodule.model.TicketListError

object CallbackManagerTicketList {
    var callbackManager: CallbackManager<Array<TicketHuelle?>?, TicketListError?, Unit?> =
        CallbackManager()

    fun callbackManagerTicketList(): CallbackManager<Array<TicketHuelle?>?, TicketListError?, Unit?> {
        return callbackManager
    }
}
