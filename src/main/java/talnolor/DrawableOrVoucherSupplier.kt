/*
 * Returns one of two values chosen by kind: kind 0 passes first and second to launchOnDismiss and
 * returns its result, and any other kind resolves first as a drawable name through second's
 * context.
 */
package talnolor

import com.siemens.sdk.flow.loyalty.presentation.nextgen.details.components.launchOnDismiss
import de.talnolor.app.StatusView
import de.talnolor.utils.getDrawableByName
import kotlinx.coroutines.CoroutineScope

class DrawableOrVoucherSupplier(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
	override fun invoke(): Any? {
		when (kind) {
			0 -> return launchOnDismiss(first as CoroutineScope, second as () -> Any?)
			else -> return (first as String?).let { name ->
				if (name != null) {
					(second as StatusView).context.getDrawableByName(name)
				} else {
					// A null name gives null without touching second.
					null
				}
			}
		}
	}
}
