package talnolor

import android.content.Context
import androidx.appcompat.app.AlertDialog
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.model.Connection
import de.talnolor.model.Location
import de.talnolor.utils.UiUtils
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.LocalDateTime

/**
 * Exports a connection or a location: builds the title and text of a [MapLayerConfig] and hands
 * them on.
 */
object ExportHelper {

    /**
     * Uses server-generated text when configured, unless the journey has no reconstruction key.
     * Otherwise it builds the share text locally. Offline, a dialog says so and nothing is
     * exported; a failure is reported as a toast.
     */
    @JvmStatic
    suspend fun export(context: Context, config: MapLayerConfig) {
        if (MainConfig.instance.getBoolean("EXPORT_USE_SERVER_TEXT", true)) {
            val journey = config.journey
            // A null journey also takes the server path.
            if (journey == null || journey.reconstructionKey != null) {
                val fetcher = RouteFetcher(context)
                if (!fetcher.client.isAvailable()) {
                    AlertDialog.Builder(context)
                        .setMessage(R.string.haf_error_device_offline)
                        .setPositiveButton(R.string.haf_ok, null)
                        .show()
                    return
                }
                try {
                    // The local text gives the title; the server's text replaces the description.
                    ConnectionShareText.populateShareText(context, config)
                    val result = fetcher.fetchRoute(config).getOrThrow()
                    result.text?.let { config.description = it }
                    config.apply(context)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    UiUtils.showToast(context, context.getString(de.talnolor.android.R.string.haf_export_failed))
                }
                return
            }
        }
        try {
            ConnectionShareText.populateShareText(context, config)
            config.apply(context)
        } catch (e: Exception) {
            // Any failure while building or applying the share text is reported to the user as a
            // toast.
            UiUtils.showToast(context, context.getString(de.talnolor.android.R.string.haf_export_failed))
        }
    }

    /** Exports the connection as a calendar entry. */
    @JvmStatic
    suspend fun forCalendar(context: Context, connection: Connection) = export(context, CalendarExportAction(connection))

    /** Exports the location, at the time when given, as a calendar entry; nothing without a location. */
    @JvmStatic
    suspend fun forCalendar(context: Context, location: Location?, dateTime: LocalDateTime?) {
        location?.let { export(context, CalendarExportAction(it, dateTime)) }
    }

    /** Shares the connection by mail. */
    @JvmStatic
    suspend fun forMail(context: Context, connection: Connection) = export(context, MailShareAction(connection))

    /** Shares the location, at the time when given, by mail; nothing without a location. */
    @JvmStatic
    suspend fun forMail(context: Context, location: Location?, dateTime: LocalDateTime?) {
        location?.let { export(context, MailShareAction(it, dateTime)) }
    }

    /** Shares the connection by short message. */
    @JvmStatic
    suspend fun forSMS(context: Context, connection: Connection) = export(context, SmsShareAction(connection))

    /** Shares the location, at the time when given, by short message; nothing without a location. */
    @JvmStatic
    suspend fun forSMS(context: Context, location: Location?, dateTime: LocalDateTime?) {
        location?.let { export(context, SmsShareAction(it, dateTime)) }
    }
}
