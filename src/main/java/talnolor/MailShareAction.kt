package talnolor

import android.content.Context
import android.content.Intent
import android.net.Uri
import de.talnolor.model.Connection
import de.talnolor.model.Location
import de.talnolor.utils.AppUtils
import kotlinx.datetime.LocalDateTime

/**
 * Share action that sends the title and description by mail.
 */
class MailShareAction : MapLayerConfig {
    constructor(connection: Connection) : super(connection)

    constructor(location: Location, dateTime: LocalDateTime?) : super(location, dateTime)

    override fun createLayer(): ShareVariant = ShareVariant.MAIL

    override fun apply(context: Context) {
        // The mail app is chosen by the mailto scheme; the title becomes the subject.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, description)
        AppUtils.startActivityIfAvailable(context, intent)
    }
}
