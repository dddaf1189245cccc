/*
 * Pairs an AboSearchErrorCode with text; fromCode turns unknown numeric codes into
 * INTERNAL_SERVICE_ERROR.
 */
package com.welletix.abomodule.model

data class AboSearchError(
    val code: AboSearchErrorCode,
    val message: String
)
