/*
 * Kind 0 sets a SemanticsScope's text to argument; any other kind calls argument with
 * ItemAction.Selected.
 */
package talnolor

public class DispatchingFunction2(val kind: Int, val argument: Any?): (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? = when(kind) {
		0 -> {
			val p1 = p1 as SemanticsScope
			SemanticsHelper.setText(p1, argument as String)
			Unit
		}
		else -> {
			val p1 = ItemAction.Selected
			(argument as (Any?) -> Any?)(p1)
			Unit
		}
	}
}
