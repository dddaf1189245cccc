/*
 * Casts its argument to RelativeLayout and passes it, together with the banner parameters, to
 * binder, discarding binder's result.
 */
package talnolor

import kotlin.Unit
import android.widget.RelativeLayout

internal class RelativeLayoutBinder(val binder: TwoArgFunction<Any?,Any?,Any?>, val data: TrmBannerParameters?) :

    UnaryFunction<Any?,Unit> {
    override fun invoke(obj:Any?) {
        binder.invoke((obj as RelativeLayout),data)
    }
}
