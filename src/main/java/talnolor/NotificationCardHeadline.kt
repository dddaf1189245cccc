/*
 * Singleton component named NotificationCardHeadline with Date, Time and Icon properties, rendered
 * by the shared notification card content lambda.
 */
package talnolor

import androidx.compose.runtime.Composable

object NotificationCardHeadline : ComposableBase() {

    override val headerText: String = "NotificationCardHeadline"

    val dateProperty = getStringProperty("Date")

    val timeProperty = getStringProperty("Time")

    val iconProperty = getIconProperty("Icon")

    override fun ContextualContent(): @Composable () -> Unit = NotificationCardComposables.contextualContent

}
