package talnolor

import android.view.KeyEvent

class EmptyHeaders : HeaderStorage {

    /**
     * There is never any stored state, so entries stays null and every mutation is ignored.
     */
    override val entries: Map<*, *>? = null

    override fun setEntries(entries: Map<*, *>) {
        // NoOp
    }

    override fun clear() {
        // NoOp
    }
}

// the key code is kept in the upper 32 bits of the packed key
fun isKeyCode(keyCode: Int, event: KeyEvent): Boolean = (keyOf(event) shr 32).toInt() == keyCode

fun ResponseStatus.isSuccess(): Boolean {
    val code = this.code
    // Only 2xx codes count as success.
    return 200 <= code && code < 300
}
