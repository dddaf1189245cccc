/*
 * Holds punctuality figures for one product, journey counts and an on-time percentage, plus
 * optional text and icon pairs, decoded from JSON by kotlinx.serialization. Each count falls back
 * to -1 and each text or icon to null when its key is absent.
 */
package de.talnolor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
@SerialName("de.talnolor.model.ProductStatistics")
data class Statistics(@JsonNames("jCnt") val totalJourneyCount: Int = -1,
                      @JsonNames("jOnt") val ontimeJourneyCount: Int = -1,
                      @JsonNames("jCncl") val cancelledJourneyCount: Int = -1,
                      @JsonNames("pOnt") val onTimePercentage: Int = -1,
                      val himText: String? = null,
                      val rtText: String? = null,
                      @JsonNames("himStyle") val himIcon: Icon? = null,
                      @JsonNames("rtStyle") val rtIcon: Icon? = null) {

    // Printed under the serial name rather than the Kotlin class name
    override fun toString(): String =
        "ProductStatistics(totalJourneyCount=$totalJourneyCount, ontimeJourneyCount=$ontimeJourneyCount, " +
            "cancelledJourneyCount=$cancelledJourneyCount, onTimePercentage=$onTimePercentage, " +
            "himText=$himText, rtText=$rtText, himIcon=$himIcon, rtIcon=$rtIcon)"
}
