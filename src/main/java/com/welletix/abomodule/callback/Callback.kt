/*
 * Holds up to three consumers for one request: a required success handler plus optional failure
 * and action handlers, and each constructor leaves any handler it does not take as null.
 */
package com.welletix.abomodule.callback

import java.util.function.Consumer

class Callback<T, S, U> {
    val success: Consumer<T>
    val failure: Consumer<S>?
    val action: Consumer<U>?

    constructor(success: Consumer<T>, failure: Consumer<S>) {
        this.success = success
        this.failure = failure
        action = null
    }

    constructor(success: Consumer<T>, failure: Consumer<S>, action: Consumer<U>) {
        this.success = success
        this.failure = failure
        this.action = action
    }

    constructor(success: Consumer<T>) {
        this.success = success
        failure = null
        action = null
    }
}
