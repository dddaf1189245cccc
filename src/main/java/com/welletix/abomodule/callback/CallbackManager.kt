/*
 * Routes results to one stored Callback: success and failure invoke it and then clear it, so a
 * stored callback gets at most one outcome, while action fires without clearing.
 */
package com.welletix.abomodule.callback

class CallbackManager<T, S, U> {
    var callback: Callback<T, S, U>? = null

    /**
     * Replaces any earlier callback.
     */
    fun storeCallback(callback: Callback<T, S, U>) {
        this.callback = callback
    }

    fun success(value: T) {
        val callback = callback
        callback?.success?.accept(value)

        this.callback = null
    }

    fun failure(value: S) {
        val callback = callback
        if (callback?.failure != null) {
            callback.failure!!.accept(value)
        }

        this.callback = null
    }

    fun action(value: U) {
        val callback = callback
        if (callback?.action != null) {
            callback.action!!.accept(value)
        }
    }
}
