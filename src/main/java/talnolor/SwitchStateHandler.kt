/*
 * Nonzero mArg1 sets the semantics toggle from the switch's checked flag, while zero flips the
 * boolean state; the incoming value is only cast.
 */
package talnolor

import kotlin.Unit

class SwitchStateHandler(private val mArg1: Int, private val mArg2: Any?) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        if (mArg1 != 0) {
            setToggleState(obj as SemanticsScope,
                if ((mArg2 as ListItemSwitchProperty).checked)
                    ToggleStatus.On else ToggleStatus.Off)
        } else {
            (obj as Boolean)
            val mv2 = mArg2 as ObservableState<Boolean>
            mv2.value = !(mv2.value)
        }
    }
}
