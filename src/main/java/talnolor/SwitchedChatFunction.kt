/*
 * Dispatches to one of two calls chosen by switch; branch 0 returns Unit, while the other branch
 * returns whatever TrmChatListFragment.d0 gives for the parent fragment and chat.
 */
package talnolor

import com.siemens.sdk.flow.trm.chat.TrmChatListFragment
import com.siemens.sdk.flow.trm.chat.data.TrmChat

class SwitchedChatFunction constructor(val switch: Int, val parent: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (switch) {
        0 -> {
            icd.a.e(p1 as icd.a, parent as icd?, 0, 0)
            Unit
        }
        else -> TrmChatListFragment.d0(parent as TrmChatListFragment?, p1 as TrmChat?)
    }
}
