package de.talnolor.utils

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder

import de.talnolor.common.R
import de.talnolor.model.Location2

import talnolor.CodedException
import talnolor.CodedException2
import talnolor.TalnolorException
import talnolor.RequestError
import talnolor.RequestException
import talnolor.ResponseParseException
import talnolor.ValidatorState

import io.ktor.client.plugins.ResponseException

/**
 * Util object for formatting error messages that may be [Throwable]s or [RequestError]s.
 */
object ErrorMessageFormatter {
    /**
     * Creates an error message from the given [Throwable] that can be shown to the user.
     */
    @JvmStatic
    fun formatErrorForOutput(c: Context, e: Throwable): CharSequence {
        val res: Resources = c.resources
        // The order of branches matters when one exception type extends another, because the first
        // matching branch wins.
        return when (e) {
            is RequestException -> formatErrorForOutput(c, e.requestError)
            is ResponseException -> res.getString(R.string.haf_error_http_response, e.response.status.toString())
            is ResponseParseException -> res.getString(R.string.haf_error_parse)
            is CodedException -> formatError(e, c)
            is CodedException2 -> formatError(e, c)
            is TalnolorException -> e.cause?.let { formatErrorForOutput(c, it) }
                ?: e.message
                ?: e.javaClass.name
            else -> res.getString(R.string.haf_error_generic, e.message ?: e.javaClass.name)
        }
    }

    /**
     * Creates an error message from the given [RequestError] that can be shown to the user.
     */
    @JvmStatic
    fun formatErrorForOutput(c: Context, error: RequestError): CharSequence {
        val msg = SpannableStringBuilder()

        if (error.message != null) msg.append(error.message)

        // A resource message is looked up only when the server sent no message or an empty one.
        if (msg.isEmpty()) {
            // A failed lookup and an id of 0, meaning not found, both fall back to the
            // unknown-error text.
            val msgId: Int = try {
                TalnolorTextUtils.getResourceStringId(c, error.getMessageIdentifierForRequestError())
            } catch (_: Exception) {
                R.string.haf_error_unknown // use default
            }.takeIf { resId -> resId != 0 } ?: R.string.haf_error_unknown

            msg.append(c.getText(msgId))
        }

        // The detail is appended in parentheses after whichever message was chosen.
        if (error.detail != null) {
            msg.append(" (").append(error.detail).append(")")
        }

        return msg
    }

    /**
     * Formats an error message from a validator state value.
     */
    @JvmStatic
    fun formatErrorForOutput(c: Context, validatorState: ValidatorState?, location: Location2?): String? {
        val res = c.resources
        // A null state falls into else and gives the unknown-error text.
        return when (validatorState) {
            ValidatorState.CANCELLED -> res.getString(R.string.haf_error_validator_cancelled)
            // An invalid state without a location gives no message.
            ValidatorState.INVALID -> if (location != null) res.getString(R.string.haf_error_validator_named_location_unknown, location.name) else null
            ValidatorState.INCOMPLETE -> res.getString(R.string.haf_error_validator_incomplete)
            ValidatorState.INCOMPLETE_START -> res.getString(R.string.haf_error_validator_incomplete_start)
            ValidatorState.INCOMPLETE_TARGET -> res.getString(R.string.haf_error_validator_incomplete_target)
            ValidatorState.INCOMPLETE_START_TARGET -> res.getString(R.string.haf_error_validator_incomplete_start_target)
            ValidatorState.INCOMPLETE_STATION -> res.getString(R.string.haf_error_validator_incomplete_station)
            ValidatorState.TRANSPORT_MODE_INCOMPATIBLE -> res.getString(R.string.haf_error_validator_mode_incompatible)
            ValidatorState.INCOMPLETE_RECENT_LOCATION -> res.getString(R.string.haf_equivalent_input)
            ValidatorState.INCOMPLETE_TABLE_STATION -> res.getString(R.string.haf_equivalent_station_table_input)
            // A pending normalization is not an error, so no message is returned.
            ValidatorState.NORMALIZATION_PENDING -> null
            else -> res.getString(R.string.haf_error_unknown)
        }
    }

}
