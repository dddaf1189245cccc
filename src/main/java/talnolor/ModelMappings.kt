package talnolor

import de.talnolor.model.Platform
import de.talnolor.model.Stop2

/**
 * Converts an [HciPlatform] to a [Platform]. A missing text becomes empty and a missing type
 * becomes [SearchType.UNKNOWN].
 */
public fun HciPlatform.toPlatformInfo(): Platform =
        Platform(
                text ?: "",
                when (type) {
                    PlatformType.PL -> SearchType.PLATFORM
                    PlatformType.ST -> SearchType.STOP_PLATFORM
                    PlatformType.GA -> SearchType.GATE
                    PlatformType.PI -> SearchType.PIER
                    PlatformType.SL -> SearchType.PARKING_LOT
                    PlatformType.FL -> SearchType.FLOOR
                    PlatformType.CI -> SearchType.CHECK_IN
                    PlatformType.CO -> SearchType.CHECK_OUT
                    // X and H still produce a Platform; they are only tagged IGNORE or HIDDEN.
                    PlatformType.X -> SearchType.IGNORE
                    PlatformType.H -> SearchType.HIDDEN
                    PlatformType.U -> SearchType.UNKNOWN
                    // A missing type is treated the same as U.
                    null -> SearchType.UNKNOWN
                },
        )

/**
 * Converts this [JourneyStop] to a [Stop2] using the [common] data.
 * @receiver JourneyStop
 * @return parsed stop2 object
 */
public fun JourneyStop.toJourneyModel(common: CommonBlock, isDep: Boolean): Stop2 {
    // The mapping object is used once: prepare, then populate, then build.
    val mapped = PlatformTypeMapping(this, common, isDep)
    mapped.prepare()
    mapped.populate()
    return mapped.build()
}
