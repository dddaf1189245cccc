/*
 * Turns a trip's legs into an ordered list of instructions, looking at each leg together with its
 * neighbours. Public transport legs get a boarding or transfer step and then a ride step. Walk,
 * transfer, bike, car and taxi legs become a transfer, an exit, or individual transport, depending
 * on where they sit between rides. Any other leg type aborts with UnsupportedLegType, and an empty
 * result gives EmptyInstructions. Example: WALK, PT, WALK, PT, WALK yields INDIVIDUAL_TRANSPORT,
 * BOARDING, PUBLIC_TRANSPORT, TRANSFER, PUBLIC_TRANSPORT, then an optional EXIT_STATION and
 * INDIVIDUAL_TRANSPORT.
 */
package talnolor

public class TripLegClassifier(public val finder: JourneyFilter2) : TripClassifier {
    override fun classify(trip: RouteDetails): Result<List<LegInstruction>, InstructionError> {
        // buildList is inline, so the return in the else branch leaves classify at once and
        // discards instructions already collected.
        val instr = buildList {
            for ((i, inLeg) in trip.legs.withIndex()) {
                val outList: List<LegInstruction>
                // getOrNull gives null at either end of the list, and the checks below use that
                // null to mean the leg is first or last.
                val prevLeg = trip.legs.getOrNull(i - 1)
                val nextLeg = trip.legs.getOrNull(i + 1)
                when (inLeg.type) {
                    ProductType.PUBLIC_TRANSPORT -> {
                        val prevPrevLeg = trip.legs.getOrNull(i - 2)
                        outList = buildList {
                            // A first leg that is a ride always starts with BOARDING.
                            if (prevLeg == null) {
                                add(
                                    LegInstruction(
                                        inLeg.idx,
                                        InstructionType.BOARDING,
                                    ),
                                )
                            } else when (prevLeg.type) {
                                ProductType.WALK,
                                ProductType.TRANSFER,
                                ProductType.BIKE,
                                ProductType.CAR,
                                ProductType.TAXI -> if (prevPrevLeg?.type != ProductType.PUBLIC_TRANSPORT) {
                                    add(
                                        LegInstruction(
                                            inLeg.idx,
                                            InstructionType.BOARDING,
                                        ),
                                    )
                                }

                                // Two rides in a row get a TRANSFER.
                                ProductType.PUBLIC_TRANSPORT -> {
                                    add(
                                        LegInstruction(
                                            inLeg.idx,
                                            InstructionType.TRANSFER,
                                        ),
                                    )
                                }

                                else -> {}
                            }
                            // Every ride leg ends with PUBLIC_TRANSPORT, whatever came before it.
                            add(
                                LegInstruction(
                                    inLeg.idx,
                                    InstructionType.PUBLIC_TRANSPORT,
                                ),
                            )
                        }
                    }

                    ProductType.WALK,
                    ProductType.TRANSFER,
                    ProductType.BIKE,
                    ProductType.CAR,
                    ProductType.TAXI -> {
                        outList = buildList {
                            // A first individual leg that leads into a ride gets only
                            // INDIVIDUAL_TRANSPORT.
                            if (prevLeg == null && nextLeg?.type == ProductType.PUBLIC_TRANSPORT) {
                                add(
                                    LegInstruction(
                                        inLeg.idx,
                                        InstructionType.INDIVIDUAL_TRANSPORT,
                                    ),
                                ); return@buildList;
                            }
                            // A null prevLeg falls to else here. Any supported previous leg
                            // followed by a ride makes this leg a TRANSFER and nothing else.
                            when (prevLeg?.type) {
                                ProductType.PUBLIC_TRANSPORT,
                                ProductType.WALK,
                                ProductType.TRANSFER,
                                ProductType.BIKE,
                                ProductType.CAR,
                                ProductType.TAXI -> if (nextLeg?.type == ProductType.PUBLIC_TRANSPORT) {
                                    add(
                                        LegInstruction(
                                            inLeg.idx,
                                            InstructionType.TRANSFER,
                                        ),
                                    ); return@buildList;
                                }

                                else -> {}
                            }
                            // Reached only when the next leg is not a ride. After a ride, the leg
                            // gets EXIT_STATION when finder.matches accepts its route sections,
                            // which are null without a gisRoute. It gets INDIVIDUAL_TRANSPORT only
                            // if it is the last leg, so a middle leg between a ride and another
                            // individual leg may add nothing.
                            if (prevLeg?.type == ProductType.PUBLIC_TRANSPORT) {
                                val isLongDistance = finder.matches(inLeg.gisRoute?.sections)
                                if (isLongDistance) {
                                    add(
                                        LegInstruction(
                                            inLeg.idx,
                                            InstructionType.EXIT_STATION,
                                        ),
                                    )
                                }
                                if (nextLeg == null) {
                                    add(
                                        LegInstruction(
                                            inLeg.idx,
                                            InstructionType.INDIVIDUAL_TRANSPORT,
                                        ),
                                    )
                                }
                            } else {
                                // An individual leg not preceded by a ride, including a lone first
                                // leg, gets INDIVIDUAL_TRANSPORT.
                                add(
                                    LegInstruction(
                                        inLeg.idx,
                                        InstructionType.INDIVIDUAL_TRANSPORT,
                                    ),
                                )
                            }
                        }
                    }

                    else -> {
                        // Every output instruction carries inLeg.idx, not the loop index i.
                        return Result.Error(InstructionError.UnsupportedLegType(inLeg.type))
                    }
                }
                addAll(outList)
            }
        }
        // Each first leg adds at least one instruction, so this error occurs only when the trip
        // has no legs.
        if (instr.isEmpty()) {
            return Result.Error(InstructionError.EmptyInstructions)
        }
        return Result.Success(instr)
    }
}
