/*
 * Describes a serializable category of a point of interest, where only the logo reference may be
 * null.
 */
package com.siemens.sdk.flow.poi.data

import java.io.Serializable

data class TrmPoiCategory(
    val id: Int,
    val description: String,
    val mainCategoryName: String,
    val name: String,
    val params: String,
    val status: Int,
    val logoRef: String?
) : Serializable
