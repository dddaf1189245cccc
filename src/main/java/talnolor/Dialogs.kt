/*
 * Builds Material alert dialogs for error reporting, and every dialog starts from
 * createBaseDialog, which applies a themed context, a default title and a dismiss button.
 * createThrowableDialog turns an exception into an HttpResponseStatus and hands it to
 * createStatusDialog. createStatusDialog maps the status code to title and message strings, lets a
 * server-supplied message win, and logs the text it shows. Server-defined actions are placed on
 * the negative, neutral and positive buttons through actionButtonOrders, and each one overwrites
 * any button set earlier in the same slot. Builders are returned without being shown, so the
 * caller must create or show them.
 */
package talnolor

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.rendavia.mticket.TickeosActivity
import de.tickeos.mobile.android.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.math.min

object Dialogs {

    /**
     * The resolved message text is logged to Analytics under "global" before the dialog exists, so
     * the entry is recorded even if the caller never shows the dialog.
     */
    fun createMessageDialog(@StringRes messageId: Int, context: Context): MaterialAlertDialogBuilder {
        Analytics.getInstance().log("global", context.getString(messageId))
        val builder = createBaseDialog(context)
        builder.setMessage(messageId)

        return builder
    }

    /**
     * Looks up the theme declared for TickeosActivity and wraps the context with it, so dialogs
     * opened from any context take that activity's look. If the lookup throws
     * NameNotFoundException, the error is logged and the caller's own context is used unchanged.
     */
    fun createBaseDialog(context: Context): MaterialAlertDialogBuilder {
        var myContext = context

        try {
            val info = context.packageManager
                .getActivityInfo(ComponentName(context, TickeosActivity::class.java), 0)

            myContext = ContextThemeWrapper(context, info.theme) // use the theme of TickeosActivity
        } catch (e: PackageManager.NameNotFoundException) {
            ChunkedLogger.logThrowable("CustomDialog", e)
        }

        val builder = MaterialAlertDialogBuilder(myContext)
        // A null listener still closes the dialog on tap. Callers such as createStatusDialog may
        // later replace this button and the title.
        builder.setPositiveButton(R.string.eos_ms_dialog_set, null)
        builder.setTitle(R.string.eos_ms_error)

        return builder
    }

    /**
     * Starts from the unknown-error title and message pair; codes without a branch, such as -1 or
     * 1, keep that pair and get no settings button. showSettingsButton starts true, so only the
     * branches that leave it alone (0 while offline, and 4) offer the Wi-Fi settings button.
     */
    fun createStatusDialog(
        context: Context, status: HttpResponseStatus
    ): MaterialAlertDialogBuilder {
        val builder = createBaseDialog(context)
        var showSettingsButton = true

        // check status code
        val statusCode = status.statusCode
        val message = status.serverMessage
        var titleId = R.string.eos_ms_error_unknown_error_occured_title
        var messageId = R.string.eos_ms_error_unknown_error_occured

        when (statusCode) {
            0 -> {
                // Code 0 is ambiguous, so connectivity is checked with the themed context. Only
                // when offline does it say "no internet" and keep the settings button; when online
                // it reports the host as unreachable without that button.
                if (!NetworkUtils.isOnline(builder.context)) {
                    messageId = R.string.eos_ms_error_network_no_internet
                    titleId = R.string.eos_ms_error_network_unreachable_title
                } else {
                    titleId = R.string.eos_ms_error_network_unreachable_title
                    messageId = R.string.eos_ms_error_network_unreachable
                    showSettingsButton = false
                }
            }

            2 -> {
                titleId = R.string.eos_ms_error_network_unreachable_title
                messageId = R.string.eos_ms_error_network_connection_timeout
                showSettingsButton = false
            }

            3 -> {
                titleId = R.string.eos_ms_error_network_unreachable_title
                messageId = R.string.eos_ms_error_network_socket_timeout
                showSettingsButton = false
            }

            4 -> {
                titleId = R.string.eos_ms_error_network_unreachable_title
                messageId = R.string.eos_ms_error_network_no_internet
            }

            // Only the message changes here; the title stays the unknown-error default.
            400 -> {
                messageId = R.string.eos_ms_error_request_structure_wrong
                showSettingsButton = false
            }

            401 -> {
                titleId = R.string.eos_ms_error_wrong_auth_title
                messageId = R.string.eos_ms_error_wrong_auth
                showSettingsButton = false
            }

            404 -> {
                titleId = R.string.eos_ms_error_network_unreachable_title
                messageId = R.string.eos_ms_error_not_found
                showSettingsButton = false
            }

            5 -> {
                titleId = R.string.eos_ms_error_network_unreachable_title
                messageId = R.string.eos_ms_error_invalid_signature
                showSettingsButton = false
            }

            409 -> {
                titleId = R.string.eos_ms_error_app_version_outdated_title
                messageId = R.string.eos_ms_error_app_version_outdated
                showSettingsButton = false
            }

            500 -> {
                titleId = R.string.eos_ms_error_internal_server_error_title
                messageId = R.string.eos_ms_error_internal_server_error
                showSettingsButton = false
            }

            410 -> {
                titleId = R.string.eos_ms_error_app_version_outdated_title
                messageId = R.string.eos_ms_error_os_version_outdated
                showSettingsButton = false
            }

            503 -> {
                titleId = R.string.eos_ms_error_system_maintenance_title
                messageId = R.string.eos_ms_error_system_maintenance
                showSettingsButton = false
            }

            else -> showSettingsButton = false
        }

        builder.setTitle(ResourceUtils.getString(titleId, builder.context))
        val msg = ResourceUtils.getString(messageId, builder.context)

        // a message from the server replaces the local one
        val shownMessage = if (!message.isNullOrBlank()) message else msg
        builder.setMessage(shownMessage)

        // log to analytics
        Analytics.getInstance().log("global", shownMessage)

        if (showSettingsButton) {
            // This takes the neutral slot; a later server action assigned to BUTTON_NEUTRAL
            // replaces it, because the builder keeps only the last setter per slot.
            builder.setNeutralButton(R.string.eos_ms_dialog_settings, WifiSettingsClickListener(builder))
        }

        val errorDialog = status.errorDialog
        if (errorDialog != null) {
            val errorDialogMessage = errorDialog.message

            if (errorDialogMessage != null) {
                // The error-dialog message overrides the title, not the body text chosen above.
                builder.setTitle(errorDialogMessage)
            }

            val actions = errorDialog.actions

            // Example: two actions give [NEUTRAL, POSITIVE], so actions[0] goes to the neutral
            // button and actions[1] to the positive one. With four or more actions only the first
            // three get buttons and the rest are dropped.
            val buttonOrder = actionButtonOrders[min(actions.size, 3)]
            for (i in buttonOrder.indices) {
                val buttonAction = buttonOrder[i]
                val action = actions[i]
                var dialogClickListener: DialogInterface.OnClickListener? = null
                val context = builder.context

                if ("action" == action.type) {
                    // Only the registration-mail resubmit action gets a listener, which is
                    // registered with the service for this context before being attached. Every
                    // other action, including "cancel", keeps a null listener and so only closes
                    // the dialog.
                    if ("resubmit-registration-mail" == action.content["identifier"]) {
                        val listener = ResubmitMailListener(context).also {
                            ServiceProvider.getService(context).register(it)
                        }
                        dialogClickListener = listener

                    }
                } else if ("cancel" == action.type) {
                    // nothing to do
                }

                when (buttonAction) {
                    DialogInterface.BUTTON_NEGATIVE -> builder.setNegativeButton(action.label, dialogClickListener)
                    DialogInterface.BUTTON_NEUTRAL -> builder.setNeutralButton(action.label, dialogClickListener)
                    DialogInterface.BUTTON_POSITIVE -> builder.setPositiveButton(action.label, dialogClickListener)
                }
            }
        }

        return builder
    }

    fun createTextDialog(context: Context, message: CharSequence): MaterialAlertDialogBuilder {
        Analytics.getInstance().log("global", message.toString())
        val builder = createBaseDialog(context)
        builder.setMessage(message)

        return builder
    }

    /**
     * Logs the throwable first, then converts it to an HttpResponseStatus and delegates to
     * createStatusDialog. ServerException is tested first, then ServiceFailure, then plain network
     * exceptions.
     */
    fun createThrowableDialog(
        context: Context,
        throwable: Throwable
    ): MaterialAlertDialogBuilder {
        ChunkedLogger.logThrowable("CustomErrorDialog", throwable)

        val t = throwable
        return if (t is ServerException) {
            val td = t
            val statusInt = td.statusCode
            val status = HttpResponseStatus(statusInt)
            status.exception = t
            // The server's text becomes serverMessage, so createStatusDialog shows it instead of
            // the local message.
            status.serverMessage = td.exceptionMessage.message
            val builder = createStatusDialog(context, status)
            // These actions are applied after createStatusDialog has returned, so they override
            // any button it set in the same slot, including the settings button.
            val actions = td.exceptionMessage.actions
            val buttonOrder = actionButtonOrders[min(actions.size, 3)]

            for (pos in buttonOrder.indices) {
                val buttonAction = buttonOrder[pos]
                val action = actions[pos]
                var dialogClickListener: DialogInterface.OnClickListener? = null
                val c = builder.context

                if ("action" == action.type) {
                    if ("resubmit-registration-mail" == action.content?.identifier) {
                        dialogClickListener = ResubmitMailListener(c)
                        ServiceProvider.getService(c).register(dialogClickListener)
                    }
                } else if ("cancel" == action.type) {
                    // nothing to do
                }

                when (buttonAction) {
                    DialogInterface.BUTTON_NEGATIVE -> builder.setNegativeButton(
                        action.label,
                        dialogClickListener
                    )

                    DialogInterface.BUTTON_NEUTRAL -> builder.setNeutralButton(action.label, dialogClickListener)
                    DialogInterface.BUTTON_POSITIVE -> builder.setPositiveButton(action.label, dialogClickListener)
                }
            }

            builder
        } else if (t is ServiceFailure) {
            val `val` = HttpResponseStatus(t.statusCode)
            `val`.exception = t
            createStatusDialog(context, `val`)
        } else {
            // map network failures to the local status codes
            val `val`: HttpResponseStatus
            // ConnectException becomes 2 (connection timeout text), SocketTimeoutException and
            // SSLException become 3 (socket timeout text), and UnknownHostException becomes 0, so
            // the online check decides the text. Anything else becomes -1, which
            // createStatusDialog treats as an unknown error without a settings button.
            `val` = if (t is ConnectException) {
                HttpResponseStatus(2)
            } else if (t is SocketTimeoutException) {
                HttpResponseStatus(3)
            } else if (t is SSLException) {
                HttpResponseStatus(3)
            } else if (t is UnknownHostException) {
                HttpResponseStatus(0)
            } else {
                HttpResponseStatus(-1)
            }
            `val`.exception = throwable

            createStatusDialog(context, `val`)
        }
    }

    // button slots for zero, one, two and three or more actions
    val actionButtonOrders = arrayOf(
        arrayOf<Int>(), arrayOf(DialogInterface.BUTTON_NEUTRAL),
        arrayOf(DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE),
        arrayOf(
            DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL,
            DialogInterface.BUTTON_POSITIVE
        )
    )
}
