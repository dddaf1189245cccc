/*
 * Holds orderer details with ticket, waggon and seat; every field except line is nullable,
 * defaulting to empty strings.
 */
package com.siemens.sdk.flow.amenity.data

data class TrmCateringOrderer(
    val guid: String? = "",
    val name: String? = "",
    val email: String? = "",
    val ticketId: String? = "",
    val waggon: String? = "",
    val seat: String? = "",
    val line: TrmCateringLine,
    val config: String? = ""
)
