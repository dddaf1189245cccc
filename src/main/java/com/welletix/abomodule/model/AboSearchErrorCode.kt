package com.welletix.abomodule.model

/**
 * Kodierung entspricht den Fehlercodes nach REST-Standard
 */
enum class AboSearchErrorCode(val errorCode: Int) {

    /**
     * [errorCode] = 400 , Fehler bei der Abo-Suche
     */
    ABO_ERROR(400),

    /**
     * [errorCode] = 500 , ABO-Service antwortet mit internem Serverfehler
     */
    INTERNAL_SERVICE_ERROR(500),

    /**
     * [errorCode] = 503 , ABO-Service nicht erreichbar
     */
    SERVICE_UNAVAILABLE(503);

    /**
     * Unknown codes fall back to INTERNAL_SERVICE_ERROR, so fromCode never fails; for example, 404
     * maps to INTERNAL_SERVICE_ERROR with errorCode 500.
     */
    companion object {
        /**
         * Entries are searched in declaration order, and the first one whose errorCode matches the
         * given code is returned.
         */
        fun fromCode(code: Int): AboSearchErrorCode {
            return AboSearchErrorCode.entries.find { it.errorCode == code } ?: INTERNAL_SERVICE_ERROR
        }
    }
}
