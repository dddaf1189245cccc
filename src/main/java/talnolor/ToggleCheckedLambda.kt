/*
 * Click callback that passes the inverse of the captured checked value to onCheckedChange.
 */
package talnolor

import kotlin.Unit

class ToggleCheckedLambda(
	private val onCheckedChange: Function1<Boolean, Unit>,
	private val checked: Boolean,
) : Function0<Unit> {
	override fun invoke() {
		onCheckedChange(!checked)
	}
}
