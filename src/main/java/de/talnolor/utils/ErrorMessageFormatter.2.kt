package de.talnolor.utils

import android.content.Context
import androidx.annotation.StringRes
import talnolor.CodedException
import talnolor.CodedException2

/**
 * Mappt einen [CodedException] auf einen sinnvollen String
 *
 * @param error Der Fehler, der formatiert werden soll
 * @param context Ein Context, der auf die Resource-Files des Apps zugreifen darf
 * @return haf_error_unknown, wenn kein Eintrag aufzufinden war. Sonst den jeweiligen Resource-Text.
 */
fun formatError(error: CodedException, context: Context): String {
    // Explicit entries map server codes onto shared resource names; any other code is looked up by
    // name as "haf_error_code_" plus the code, e.g. "TIMEOUT" becomes haf_error_code_TIMEOUT.
    val errorNoTranslation = when (error.code) {
        "CLIENTVERSION" -> de.talnolor.common.R.string.haf_error_code_UPDATE_REQUIRED
        "MEMORY" -> de.talnolor.common.R.string.haf_error_code_CGI_MEMORY
        "NULLPTR" -> de.talnolor.common.R.string.haf_error_code_CGI_FAIL
        "AUTH" -> de.talnolor.common.R.string.haf_error_code_AUTHENTIFICATION
        "PARSE" -> de.talnolor.common.R.string.haf_error_code_REQUEST_INVALID
        "WRITE" -> de.talnolor.common.R.string.haf_error_code_CGI_FAIL
        "VERSION" -> de.talnolor.common.R.string.haf_error_code_CGI_VERSION
        else -> TalnolorTextUtils.getResourceStringId(context, "haf_error_code_" + error.code)
    }

    // A lookup result of 0 means no resource with that name exists, so it falls back to
    // haf_error_unknown; getString would throw on 0.
    @StringRes val errorId = if (errorNoTranslation == 0) de.talnolor.common.R.string.haf_error_unknown else errorNoTranslation


    return context.getString(errorId)
}

/**
 * Mappt einen [CodedException2] auf einen sinnvollen String
 *
 * @param error Der Fehler, der formatiert werden soll
 * @param context Ein Context, der auf die Resource-Files des Apps zugreifen darf
 * @return Die Fehlernachricht, wenn eine existiert. Sonst haf_error_unknown, wenn kein Eintrag
 * aufzufinden war, oder den jeweiligen Resource-Text.
 */
fun formatError(error: CodedException2, context: Context): String {
    // A non-empty message from the error always wins over the code mapping; null and "" both fall
    // through to the code.
    val errorMessage = error.message
    if (errorMessage?.isNotEmpty() == true) {
        return errorMessage
    }
    // "OK" maps to null so it ends up as haf_error_unknown rather than a success text; several
    // codes share CGI_FAIL or REQUEST_INVALID.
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
        else -> TalnolorTextUtils.getResourceStringId(context, "haf_error_code_" + error.code)
    }

    // Both null (code "OK") and 0 (no resource found by name) fall back to haf_error_unknown.
    @StringRes val errorId = if (errorNoTranslation == null || errorNoTranslation == 0) de.talnolor.common.R.string.haf_error_unknown else errorNoTranslation

    return context.getString(errorId)
}
