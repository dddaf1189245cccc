/*
 * Defines a page whose header reads "ConnectionListStops", with empty content and a string
 * property named "title".
 */
package talnolor

import androidx.compose.runtime.Composable

internal object ConnectionListStopsPage :
	ComposableBase<ConnectionListStopsContext>() {

	override fun getHeaderText() = "ConnectionListStops"

	override fun ContextualContent(): @Composable () -> Unit = @Composable {

	}

	val titleProperty = getStringProperty("title")
}
