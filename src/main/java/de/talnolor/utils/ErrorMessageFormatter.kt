/*
 * Converts failures into text that can be shown to the user. The Throwable overload dispatches on
 * the exception type: RequestException is unwrapped to its RequestError, TalnolorException
 * recurses into its cause, CodedException and HciServiceException go to the top-level formatError
 * functions, and other types get fixed resource strings. The RequestError overload uses the
 * error's own message or a looked-up resource, then appends the detail. The ValidatorState
 * overload maps each state to a fixed string or to null. Each formatError maps error codes to
 * string resources, then falls back to a resource named after the code, and finally to
 * haf_error_unknown.
 */
package de.talnolor.utils

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes

import de.talnolor.common.R
import de.talnolor.model.Location

import talnolor.CodedException
import talnolor.HciServiceException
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
        // The when branches are tested in order, so an exception that matches more than one listed
        // type takes the first matching branch. A TalnolorException with a cause is formatted
        // through that cause. Without a cause, its raw message or class name is returned and no
        // resource is used.
        return when (e) {
            is RequestException -> formatErrorForOutput(c, e.requestError)
            is ResponseException -> res.getString(R.string.haf_error_http_response, e.response.status.toString())
            is ResponseParseException -> res.getString(R.string.haf_error_parse)
            is CodedException -> formatError(e, c)
            is HciServiceException -> formatError(e, c)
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
        // A SpannableStringBuilder keeps any spans in the CharSequence that getText returns for
        // the resource.
        val msg = SpannableStringBuilder()

        // An empty message appends nothing, so it falls through to the resource lookup in the same
        // way as a null message.
        if (error.message != null) msg.append(error.message)

        if (msg.isEmpty()) {
            // An exception from the identifier lookup and a returned id of 0 both end in
            // haf_error_unknown.
            val msgId: Int = try {
                c.getResourceStringId(error.getMessageIdentifierForRequestError())
            } catch (_: Exception) {
                R.string.haf_error_unknown // use default
            }.takeIf { resId -> resId != 0 } ?: R.string.haf_error_unknown

            msg.append(c.getText(msgId))
        }

        // Example: message "Timeout" and detail "E12" give "Timeout (E12)". The detail is appended
        // even when the text came from a resource.
        if (error.detail != null) {
            msg.append(" (").append(error.detail).append(")")
        }

        return msg
    }

    /**
     * Formats an error message from a validator state value.
     */
    @JvmStatic
    fun formatErrorForOutput(c: Context, validatorState: ValidatorState?, location: Location?): String? {
        val res = c.resources
        // A null validatorState matches no constant, so it reaches the else branch and yields
        // haf_error_unknown. NORMALIZATION_PENDING always returns null, and INVALID returns null
        // when no location is given.
        return when (validatorState) {
            ValidatorState.CANCELLED -> res.getString(R.string.haf_error_validator_cancelled)
            // The location's name is inserted as the format argument of the string.
            ValidatorState.INVALID -> if (location != null) res.getString(R.string.haf_error_validator_named_location_unknown, location.name) else null
            ValidatorState.INCOMPLETE -> res.getString(R.string.haf_error_validator_incomplete)
            ValidatorState.INCOMPLETE_START -> res.getString(R.string.haf_error_validator_incomplete_start)
            ValidatorState.INCOMPLETE_TARGET -> res.getString(R.string.haf_error_validator_incomplete_target)
            ValidatorState.INCOMPLETE_START_TARGET -> res.getString(R.string.haf_error_validator_incomplete_start_target)
            ValidatorState.INCOMPLETE_STATION -> res.getString(R.string.haf_error_validator_incomplete_station)
            ValidatorState.TRANSPORT_MODE_INCOMPATIBLE -> res.getString(R.string.haf_error_validator_mode_incompatible)
            ValidatorState.INCOMPLETE_RECENT_LOCATION -> res.getString(R.string.haf_equivalent_input)
            ValidatorState.INCOMPLETE_TABLE_STATION -> res.getString(R.string.haf_equivalent_station_table_input)
            ValidatorState.NORMALIZATION_PENDING -> null
            else -> res.getString(R.string.haf_error_unknown)
        }
    }

}

/**
 * Mappt einen [CodedException] auf einen sinnvollen String
 *
 * @param error Der Fehler, der formatiert werden soll
 * @param context Ein Context, der auf die Resource-Files des Apps zugreifen darf
 * @return haf_error_unknown, wenn kein Eintrag aufzufinden war. Sonst den jeweiligen Resource-Text.
 */
fun formatError(error: CodedException, context: Context): String {
    // Listed codes map to fixed resources, and several codes share one resource. Any other code
    // looks up a resource named haf_error_code_ plus the code; for example, code X looks up
    // haf_error_code_X.
    val errorNoTranslation = when (error.code) {
        "CLIENTVERSION" -> de.talnolor.common.R.string.haf_error_code_UPDATE_REQUIRED
        "MEMORY" -> de.talnolor.common.R.string.haf_error_code_CGI_MEMORY
        "NULLPTR" -> de.talnolor.common.R.string.haf_error_code_CGI_FAIL
        "AUTH" -> de.talnolor.common.R.string.haf_error_code_AUTHENTIFICATION
        "PARSE" -> de.talnolor.common.R.string.haf_error_code_REQUEST_INVALID
        "WRITE" -> de.talnolor.common.R.string.haf_error_code_CGI_FAIL
        "VERSION" -> de.talnolor.common.R.string.haf_error_code_CGI_VERSION
        else -> context.getResourceStringId("haf_error_code_" + error.code)
    }

    // An id of 0 from the name lookup is treated as not found and replaced by haf_error_unknown.
    @StringRes val errorId = if (errorNoTranslation == 0) de.talnolor.common.R.string.haf_error_unknown else errorNoTranslation


    return context.getString(errorId)
}

/**
 * Mappt einen [HciServiceException] auf einen sinnvollen String
 *
 * @param error Der Fehler, der formatiert werden soll
 * @param context Ein Context, der auf die Resource-Files des Apps zugreifen darf
 * @return Die Fehlernachricht, wenn eine existiert. Sonst haf_error_unknown, wenn kein Eintrag
 * aufzufinden war, oder den jeweiligen Resource-Text.
 */
fun formatError(error: HciServiceException, context: Context): String {
    // A non-empty message on the exception is returned as it is and skips the code mapping. A null
    // or empty message falls through to the code lookup.
    val errorMessage = error.message
    if (errorMessage?.isNotEmpty() == true) {
        return errorMessage
    }
    // OK maps to null, which ends in haf_error_unknown below in the same way as a 0 id from the
    // name lookup.
    val errorNoTranslation = when (error.code) {
        "OK" -> null
        "FAIL" -> de.talnolor.common.R.string.haf_error_code_CGI_FAIL
        "UNDEF" -> de.talnolor.common.R.string.haf_error_code_CGI_FAIL
        "MEMORY" -> de.talnolor.common.R.string.haf_error_code_CGI_MEMORY
        "NULLPTR" -> de.talnolor.common.R.string.haf_error_code_CGI_FAIL
        "NETWORK" -> de.talnolor.common.R.string.haf_error_code_CGI_COMMUNICATION
        "CONTEXT" -> de.talnolor.common.R.string.haf_error_code_REQUEST_INVALID
        "PARAMETER" -> de.talnolor.common.R.string.haf_error_code_REQUEST_INVALID
        "PROBLEMS" -> de.talnolor.common.R.string.haf_error_code_CGI_FAIL
        "LS_LATE" -> de.talnolor.common.R.string.haf_error_code_SOT_LATE
        "LS_EARLY" -> de.talnolor.common.R.string.haf_error_code_SOT_EARLY
        "DATE_TIME" -> de.talnolor.common.R.string.haf_error_code_REQUEST_INVALID
        "METHOD" -> de.talnolor.common.R.string.haf_error_code_REQUEST_UNSUPPORTED
        "ARRIVAL" -> de.talnolor.common.R.string.haf_error_code_REQUEST_INVALID
        "DEPARTURE" -> de.talnolor.common.R.string.haf_error_code_REQUEST_INVALID
        "LOCATION" -> de.talnolor.common.R.string.haf_error_code_REQUEST_INVALID
        "SOT_BEFORE_START" -> de.talnolor.common.R.string.haf_error_code_SOT_BEFORE_START
        "SOT_AT_DEST" -> de.talnolor.common.R.string.haf_error_code_SOT_AFTER_ARRIVAL
        "P_BITFIELD" -> de.talnolor.common.R.string.haf_error_code_REQUEST_INVALID
        "SOT_CANCELLED" -> de.talnolor.common.R.string.haf_error_code_SOT_TRAIN_CANCELLED
        "TARIFF" -> de.talnolor.common.R.string.haf_error_code_CGI_FAIL
        else -> context.getResourceStringId("haf_error_code_" + error.code)
    }

    @StringRes val errorId = if (errorNoTranslation == null || errorNoTranslation == 0) de.talnolor.common.R.string.haf_error_unknown else errorNoTranslation

    return context.getString(errorId)
}
