/*
 * Validates a trip and its legs, returning the first leg error, then a trip error if there is one,
 * or success.
 */
package talnolor

public class TripInstructionProcessor : InstructionProcessor
{
  override fun process(trip: RouteDetails, instructions: List<TransitLeg>): Result<Unit, TripError>
  {
    val tripError = run {
      // Only an explicit false marks the trip invalid; null or true lets it pass.
      if (trip.valid.takeIf { it != null } == false) {
        Result.Error(TripError.InvalidTrip)
      } else null
    }
    // The first leg error wins over the trip error.
    instructions.forEachIndexed { _, leg ->
      val legMessage = when (leg) {
        is TransitLeg.BoardingLeg,
        is TransitLeg.PublicTransportLeg,
        is TransitLeg.IndividualTransportLeg,
        is TransitLeg.TransferLeg -> leg.message
        else -> null
      }
      // Only the four listed leg kinds carry a message, and only an InvalidLeg message produces an
      // error. leg.legIdx must be a valid index into trip.sections, or the lookup throws.
      val instructionError = if (legMessage is InvalidLeg) {
        TripError.InvalidLeg(
                leg.legIdx,
                trip.sections[leg.legIdx].items?.elementOrNull(),
                legMessage.invalid.value,
        )
      } else null
      if (instructionError != null) {
        return Result.Error(instructionError)
      }
    }
    // A trip error is returned only when no leg produced an error.
    return tripError ?: Result.Success(Unit)
  }
}
