package com.welletix.abomodule.model

/**
 * Fehlercodes aus Schnittstellendefinition
 */
enum class TicketCheckErrorCode(val errorCode: Int) {
    /**
     * Konflikt beim Ticket Check
     */
    CONFLICT(409),

    /**
     * Interner Serverfehler
     */
    INTERNAL_SERVICE_ERROR(500);

    companion object {
        /**
         * Any code other than 409 or 500, for example 404, becomes INTERNAL_SERVICE_ERROR.
         */
        fun fromCode(code: Int) =
            entries.find { it.errorCode == code } ?: INTERNAL_SERVICE_ERROR
    }
}
