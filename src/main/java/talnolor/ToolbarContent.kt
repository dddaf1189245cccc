/*
 * Holds the state, entries and callbacks of a recurring-notifications section. It renders that
 * section inside a ContainerBox tied to the receiving ModelHolder.
 */
package talnolor

import androidx.compose.runtime.Composable

class ToolbarContent(
    val enabled: StateHolder<Boolean>,
    val title: StateHolder<*>,
    val items: List<RecurringNotifications.Entry>,
    val callbacks: SettingsState,
    val label: StateHolder<*>
) {
    @Composable
    fun ModelHolder.Content() {
        ContainerBox(this) {
            RecurringNotificationsSection(enabled, title, items, callbacks, label)
        }
    }
}
