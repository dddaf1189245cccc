/*
 * Maps an ErrorWithResource to a DialogError whose message and optional title text come from the
 * context's resources; any other throwable resolves to null.
 */
package talnolor

import android.content.Context

class ErrorInfoProvider(
	@JvmField val context: Context,
) : ErrorHandler {
	override val priority: Int get() {
		return 380
	}
	override fun resolve(e: Throwable): Any? {
		return when (e) {
			is ErrorWithResource -> DialogState.DialogError(
				message = context.getText(e.messageRes),
				title = e.titleRes?.let { context.getText(it) },
				cause = e
			)
			else -> null
		}
	}
}
