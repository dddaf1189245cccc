package talnolor

import de.talnolor.model.Platform
import de.talnolor.model.PlatformType
import de.talnolor.model.Stop

/**
 * Converts an [HCIPlatform] to a [Platform]. A missing text becomes empty and a missing type
 * becomes [PlatformType.UNKNOWN].
 */
public fun HCIPlatform.toPlatformInfo(): Platform =
        Platform(
                txt ?: "",
                when (type) {
                    HCIPlatformType.PL -> PlatformType.PLATFORM
                    HCIPlatformType.ST -> PlatformType.STOP
                    HCIPlatformType.GA -> PlatformType.GATE
                    HCIPlatformType.PI -> PlatformType.PIER
                    HCIPlatformType.SL -> PlatformType.SLOT
                    HCIPlatformType.FL -> PlatformType.FLOOR
                    HCIPlatformType.CI -> PlatformType.CHECK_IN
                    HCIPlatformType.CO -> PlatformType.CHECK_OUT
                    // X and H still produce a Platform; they are only tagged IGNORE or HIDDEN.
                    HCIPlatformType.X -> PlatformType.IGNORE
                    HCIPlatformType.H -> PlatformType.HIDDEN
                    HCIPlatformType.U -> PlatformType.UNKNOWN
                    // A missing type is treated the same as U.
                    null -> PlatformType.UNKNOWN
                },
        )

/**
 * Converts this [JourneyStop] to a [Stop] using the [common] data.
 * @receiver JourneyStop
 * @return parsed stop2 object
 */
public fun JourneyStop.toJourneyModel(common: CommonBlock, isDep: Boolean): Stop {
    // The builder is used once: the side is chosen, then the stop is built.
    val mapped = StopBuilder(this, common, false)
    if (isDep) mapped.asDeparture() else mapped.asArrival()
    return mapped.build()
}
