/*
 * Reports a station table shortcut use by running a ShortcutUsageReportTask built from the request
 * params.
 */
package talnolor

import de.talnolor.shortcuts.ShortcutType

suspend fun DynamicShortcutManager.reportUsage(params: TalnolorRequestParams) {
    ShortcutUsageReportTask(this.context, this.db, ShortcutType.STATION_TABLE, NameProvider(params), ShortcutDataProvider(params)).run();
}
