/*
 * Supplies a no-argument factory that builds a BaseInputConnection on the host's view, without
 * full editor mode.
 */
package talnolor

import android.view.inputmethod.BaseInputConnection
import kotlin.jvm.internal.Lambda

class InputConnectionFactory2(val host: InputHost) : Lambda<Any>(0), NoArgFunction {
    override fun invoke(): Any {
        return BaseInputConnection(host.view, false)
    }
}
