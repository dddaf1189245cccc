package talnolor

import android.content.Context
import de.talnolor.model.Connection
import de.talnolor.model.Location
import kotlinx.datetime.LocalDateTime

/**
 * One export of a connection ([journey]) or of a location at a time ([providerConfig] and
 * [metadata]): the kind of export, the title and text to hand on, and how to hand them on.
 */
abstract class MapLayerConfig private constructor(
    @JvmField val journey: Connection?,
    @JvmField val providerConfig: Location?,
    @JvmField val metadata: LocalDateTime?,
) {
    constructor(connection: Connection) : this(connection, null, null)

    constructor(location: Location, dateTime: LocalDateTime?) : this(null, location, dateTime)

    /** The title of the export, e.g. the subject of a mail or the name of a calendar entry. */
    @JvmField
    var title: String? = null

    /** The text of the export. */
    @JvmField
    var description: String? = null

    /** The kind of export, which picks the form of its text. */
    abstract fun createLayer(): ShareVariant

    /** The form of text that the server is asked for. */
    val mode: ShareVariant
        get() = createLayer()

    /** Hands the title and text on, e.g. to the calendar or the messaging app. */
    abstract fun apply(context: Context)
}
