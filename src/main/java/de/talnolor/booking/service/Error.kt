package de.talnolor.booking.service

import kotlinx.serialization.Serializable

/** One error of an [ErrorDto]: its code, and for FAILED_TO_CALL_XBOOK the provider's own code. */
@Serializable
data class Error(val id: String? = null, val code: String? = null, val subCode: String? = null, val details: String? = null)
