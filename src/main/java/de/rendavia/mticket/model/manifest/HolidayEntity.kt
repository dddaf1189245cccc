package de.rendavia.mticket.model.manifest

/**
 * Equality includes id, so the same timestamp under different ids gives unequal holidays.
 */
data class HolidayEntity(val id: Int,
                         val timestamp: Long) {

    // Constructor which allows only for timestamp instead of id for Objects creation.
    constructor(timestamp: Long) : this(0, timestamp)

}
