package talnolor

/**
 * Stores a trip together with the instruction types of its legs.
 *
 * @property trip The trip.
 * @property legIndexInstructionTypes The instruction types related to the legs of the trip.
 */
class TripWithInstructionTypes(val trip: RouteDetails, val legIndexInstructionTypes: List<LegInstructionKey>)
{
    /**
     * Compares this object with [other] for equality. Two `TripWithInstructionTypes` objects are considered to be
     * equal if all of their corresponding elements are equal.
     *
     * @param other The object to compare this object with.
     * @return `true` if [other] is the same instance as this object or equal to it, else `false`.
     */
    override fun equals(other:Any?):Boolean
    {
        if(this === other)
        {
            return true
        }
        when(other)
        {
            !is TripWithInstructionTypes -> return false
            else -> {
                val tripWithInstructionTypes:TripWithInstructionTypes = other as TripWithInstructionTypes
                // Both the trip and the complete leg list, order included, must be equal.
                if (this.trip != tripWithInstructionTypes.trip)
                {
                    return false
                }
                else if (this.legIndexInstructionTypes != tripWithInstructionTypes.legIndexInstructionTypes)
                {
                    return false
                }
            }
        }
        return true
    }

    override fun hashCode():Int
    {
        // Combines the same two fields compared in equals, so equal objects hash alike.
        return 31 * this.trip.hashCode() + this.legIndexInstructionTypes.hashCode()
    }

    /**
     * Provides an easy representation for trip creation `TripWithInstructionTypes`.
     */
    override fun toString():String
    {
        return "TripWithInstructionTypes(trip=" +
               this.trip +
               ", legIndexInstructionTypes=" +
               this.legIndexInstructionTypes.toString() +
               ")"
    }
}
