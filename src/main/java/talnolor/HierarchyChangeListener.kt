/*
 * Turns container child changes into banner callbacks. Every added child triggers onRetry, and a
 * removal that leaves a ViewGroup parent with no children triggers onDismiss. Either callback may
 * be null.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import kotlin.Unit

internal class HierarchyChangeListener(
	private val onDismiss: (() -> Unit)?,
	private val onRetry: (() -> Unit)?
) : ViewGroup.OnHierarchyChangeListener {
	override fun onChildViewAdded(parent: View?, child: View?) {
		onRetry?.invoke()
	}

	override fun onChildViewRemoved(parent: View?, child: View?) {
		if ((parent as? ViewGroup)?.childCount == 0) {
			onDismiss?.invoke()
		}
	}
}
