package talnolor

/**
 * Result of looking up route instructions: no instructions, none found for a leg, or an
 * unsupported leg type.
 */
sealed interface RouteInstructions : ErrorType {

    /**
     * Data class representing an instruction which can not be found.
     *
     * @property legIndex the index of the leg which has no instruction.
     */
    data class NoInstructionFound(
        val legIndex: Int
    ) : RouteInstructions

    /**
     * Data class representing a leg type which is not supported.
     *
     * @property legType the type of the leg which is not supported.
     */
    data class UnsupportedLegType(
        val legType: ProductType
    ) : RouteInstructions

    /**
     * Object representing the absence of an instruction.
     */
    data object EmptyInstructions : RouteInstructions
}
