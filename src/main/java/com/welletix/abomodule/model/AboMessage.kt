/*
 * Holds one dated message; only issueDate has no default, so callers must always supply it.
 */
package com.welletix.abomodule.model

import java.time.OffsetDateTime

data class AboMessage(
    val id: String = "",
    val issueDate: OffsetDateTime,
    val title: String? = "",
    val message: String = ""
)
