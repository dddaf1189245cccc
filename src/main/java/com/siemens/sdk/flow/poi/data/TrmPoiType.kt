package com.siemens.sdk.flow.poi.data

import java.io.Serializable

data class TrmPoiType(
    val id: Int,
    val name: String,
    val description: String,
    val typeCode: String
): Serializable {
    // Type codes that identify the kind of a POI

    enum class TypeCode {
    POI_EVENT, POI_SHOP,
    POI_SIGHTSEEING
}

}
