/*
 * Process-wide CallbackManager whose three handlers carry no data, only the signal itself.
 */
package com.welletix.abomodule.callback

object CallbackManagerFragment {
    var callbackManager: CallbackManager<Unit?, Unit?, Unit?> =
        CallbackManager()

    fun callbackManagerFragment(): CallbackManager<Unit?, Unit?, Unit?> {
        return callbackManager
    }
}
