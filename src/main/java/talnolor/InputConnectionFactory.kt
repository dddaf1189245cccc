/*
 * Produces a new BaseInputConnection bound to the owner's view on every invocation, with
 * full-editor mode switched off.
 */
package talnolor

import android.view.inputmethod.BaseInputConnection

class InputConnectionFactory : Function0<BaseInputConnection> {
    private val view: InputViewOwner

    constructor(view: InputViewOwner) {
        this.view = view
    }

    override fun invoke(): BaseInputConnection {
       return BaseInputConnection(view.view, false)
    }
}
