package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * Fare object, for supporting multiple tariff entities.
 */
@Serializable
data class TariffFareCommon(

    val tariffEntities: List<TariffFareEntity> = emptyList()

)
