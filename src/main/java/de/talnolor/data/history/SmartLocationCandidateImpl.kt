/*
 * Holds every field of a smart location as nullable or defaulted values, so it can be serialized
 * and rebuilt even without a location. The secondary constructor copies any SmartLocationCandidate
 * into this form. toSmartLocation turns it into a SmartLocation only when a location is present.
 * Equality and hashing go through the shared content-based helpers, so an instance compares by its
 * fields rather than by identity.
 */
package de.talnolor.data.history

import android.graphics.Bitmap
import de.talnolor.model.Location
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SmartLocationCandidateImpl(

    @Contextual
    override val location: Location? = null,

    override val alias: String? = null,

    override val iconKey: String? = null,

    @Contextual
    override val bitmap: Bitmap? = null,

    override val initials: String? = null,

    override val quickAccessTimestamp: Long? = null,

    override val preferredStations: List<@Contextual Location> = emptyList(),

    ) : SmartLocationCandidate {

    /**
     * A null preferredStations on the source becomes an empty list, because this class's property
     * is non-null.
     */
    constructor(smartLocation: SmartLocationCandidate) : this(
        location = smartLocation.location,
        alias = smartLocation.alias,
        iconKey = smartLocation.iconKey,
        bitmap = smartLocation.bitmap,
        initials = smartLocation.initials,
        quickAccessTimestamp = smartLocation.quickAccessTimestamp,
        preferredStations = smartLocation.preferredStations ?: emptyList()
    )

    /**
     * Other may be any SmartLocationCandidate implementation, not only this class; the fields
     * decide.
     */
    override fun equals(other: Any?): Boolean = smartLocationEquals(other)

    override fun hashCode(): Int = smartLocationHashCode()

    /**
     * Returns null when location is null, since SmartLocation receives the non-null location
     * through let.
     */
    fun toSmartLocation(): SmartLocation? {
        return location?.let {
            SmartLocation(
                location = it,
                alias = alias,
                iconKey = iconKey,
                bitmap = bitmap,
                initials = initials,
                quickAccessTimestamp = quickAccessTimestamp,
                preferredStations = preferredStations
            )
        }
    }
}
