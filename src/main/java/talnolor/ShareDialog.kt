/*
 * Builds a share dialog once, at construction, for a connection, a location, or both. The title,
 * button visibility and listeners all depend on config flags and on whether a connection exists.
 * When locationOnly is true, a chooser step comes first: two choice texts are shown and the export
 * buttons are hidden. Picking a choice sets the shared mode flag and reveals the buttons. Each
 * export button then calls exportAndClose, which runs the matching exporter in a coroutine and
 * dismisses the dialog.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.model.Connection
import de.talnolor.model.Location
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ViewUtils
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime

internal class ShareDialog(
    val activity: ComposeBaseActivity,
    val connection: Connection?,
    val location: Location?,
    val extra: LocalDateTime?,
) {

    /**
     * True only when a connection exists and the config flag is set; this switches the dialog into
     * the chooser step.
     */
    val locationOnly = connection != null && TalnolorAppConfig.instance.getBoolean("EXPORT_DIALOG_LOCATION", false)
    val withTime = TalnolorAppConfig.instance.getBoolean("EXPORT_LOCATION_WITH_TIME_DIALOG", true)

    val dialog: AlertDialog? = AlertDialog.Builder(activity).let {
        it.setTitle(
            if (locationOnly) R.string.haf_share_query
            else if (connection != null) R.string.haf_share_connection
            else R.string.haf_share_location
        )

        val layout = LayoutInflater.from(activity).inflate(R.layout.haf_share_dialog, null) as ViewGroup
        val calendarButton = layout.findViewById<Button>(R.id.button_calendar)
        val mailButton = layout.findViewById<Button>(R.id.button_email)
        val messageButton = layout.findViewById<Button>(R.id.button_sms)
        val connectionButton = layout.findViewById<TextView>(R.id.text_share_connection)
        val meetingPointButton = layout.findViewById<TextView>(R.id.text_share_meeting_point)
        // Starts as "export the connection" whenever one exists, and the chooser listener may
        // change it. It is held in a Ref so that all click lambdas read and write one shared flag.
        val locationOnlyMode = Ref.BooleanRef()
            .apply { element = connection != null }
        val enableCalendar = TalnolorAppConfig.instance.getBoolean("EXPORT_DIALOG_CALENDAR", true)
        val enableEmail = TalnolorAppConfig.instance.getBoolean("EXPORT_DIALOG_EMAIL", true)
        val enableMessages = TalnolorAppConfig.instance.getBoolean("EXPORT_DIALOG_SMS", true)
        val messagesAvailable = AppUtils.isSMSAvailable(activity)

        // Picks what to share, then offers the export buttons
        val locationOnlyListener = View.OnClickListener { view ->
            locationOnlyMode.element = view == connectionButton
            // Uses the same config and SMS checks as the setup below, without the locationOnly
            // condition. It then hides both choice texts, so the choice is made only once.
            calendarButton?.let { button -> ViewUtils.setVisible(button, enableCalendar) }
            mailButton?.let { button -> ViewUtils.setVisible(button, enableEmail) }
            messageButton?.let { button -> ViewUtils.setVisible(button, enableMessages and messagesAvailable) }
            connectionButton?.let { text -> ViewUtils.setVisible(text, false) }
            meetingPointButton?.let { text -> ViewUtils.setVisible(text, false) }
        }

        calendarButton?.let {
            // In chooser mode the button stays hidden until a choice is made. For example,
            // calendar enabled with locationOnly true gives a hidden button.
            ViewUtils.setVisible(it, enableCalendar and !locationOnly)

            it.setOnClickListener {
                // The mode is read at click time, not at setup, so a choice made in the chooser
                // step is honoured. Both overloads are passed, and exportAndClose picks one.
                exportAndClose(locationOnlyMode.element, ExportHelper::forCalendar, ExportHelper::forCalendar)
            }
        }

        mailButton?.let {
            ViewUtils.setVisible(it, enableEmail and !locationOnly)

            it.setOnClickListener {
                exportAndClose(locationOnlyMode.element, ExportHelper::forMail, ExportHelper::forMail)
            }
        }

        messageButton?.let {
            ViewUtils.setVisible(it, enableMessages and messagesAvailable and !locationOnly)

            it.setOnClickListener {
                exportAndClose(locationOnlyMode.element, ExportHelper::forSMS, ExportHelper::forSMS)
            }
        }

        connectionButton?.let {
            // The choice texts appear only in chooser mode. They share one listener, which tells
            // them apart by comparing the clicked view with connectionButton.
            ViewUtils.setVisible(it, locationOnly)
            it.setOnClickListener(locationOnlyListener)
        }

        meetingPointButton?.let {
            ViewUtils.setVisible(it, locationOnly)
            it.setOnClickListener(locationOnlyListener)
        }

        it.setView(layout)
        it.setNegativeButton(R.string.haf_cancel) { dialog, _ -> dialog.dismiss() }
        it.create()
    }

    /**
     * Launches in the activity's lifecycle scope, so the export can keep running after the dialog
     * closes. The dismissal does not wait for the export to finish.
     */
    fun exportAndClose(
        exportConnectionOnly: Boolean,
        exportConnection: suspend (Context, Connection) -> Unit,
        exportLocation: suspend (Context, Location?, LocalDateTime?) -> Unit,
    ) {
        activity.lifecycleScope.launch {
            // If the mode asks for the connection but it is null, nothing is exported. The
            // location exporter takes a nullable location and time.
            if (exportConnectionOnly) connection?.let { exportConnection(activity, it) }
            else exportLocation(activity, location, extra)
        }
        dialog?.dismiss()
    }

}
